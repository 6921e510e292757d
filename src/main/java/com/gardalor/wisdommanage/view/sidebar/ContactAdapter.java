/*
 * Backs the contact ListView. Each row shows a contact's name and department, phone numbers, email
 * and a call button, with an uppercase pinyin initial header shown only on the first row of each
 * initial group. Rows reuse inflated views through a Hodler kept in the view tag.
 * getSectionForPosition maps a letter to the first contact whose pinyin starts with it, which
 * SideBar uses to jump the list. Headers appear once per letter only if the list passed to
 * setContacts is ordered by pinyin, since each row is compared only with the row before it.
 */
package com.gardalor.wisdommanage.view.sidebar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.utils.PingYinUtil;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter {

    private Activity context;
    /**
     * Starts empty so getCount is 0 before setContacts; setContacts may replace it with null,
     * which getCount and getItem treat as empty.
     */
    private List<Contact> contacts = new ArrayList<>();



    public ContactAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Swaps in the list reference as given; rows change only when notifyDataSetChanged runs
     * afterward.
     */
    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public List<Contact> getContacts(){
        return contacts;
    }

    @Override
    public int getCount() {
        return null == this.contacts ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return null == this.contacts ? null : contacts.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hodler hodler;
        // Inflates and looks up child views only for a fresh row; a recycled row gets its Hodler
        // back from the tag.
        if (null == convertView) {
            hodler = new Hodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_list, null);
            hodler.tv_letter = convertView.findViewById(R.id.tv_letter);
            hodler.tv_letter.setTextSize(26);
            hodler.contact = convertView.findViewById(R.id.contact);
            hodler.tv_icon = convertView.findViewById(R.id.tv_icon);
            hodler.tv_phone = convertView.findViewById(R.id.tv_phone);
            hodler.tv_shortPhone =convertView.findViewById(R.id.tv_shortPhone);
            hodler.tv_email = convertView.findViewById(R.id.tv_email);
            hodler.tv_call = convertView.findViewById(R.id.tv_call);
            convertView.setTag(hodler);
        } else {
            hodler = (Hodler) convertView.getTag();

        }
        // Example: if rows 0 and 1 both have initial L and row 2 has W, rows 0 and 2 show a header
        // and row 1 hides it.
        if (position != 0 && getFirstLetter(contacts.get(position - 1).getName())
                .equals(getFirstLetter(contacts.get(position).getName()))) {
            //第一个字母相同则直接隐藏
            hodler.tv_letter.setVisibility(View.GONE);
        } else {
            //显示首字母
            hodler.tv_letter.setVisibility(View.VISIBLE);
            hodler.tv_letter.setText(PingYinUtil.getPingYin(contacts.get(position).getName()).toUpperCase().substring(0,1));
        }

        final Contact data = contacts.get(position);
        hodler.contact.setText(data.getName()+"-"+contacts.get(position).getDepartment());
        // The icon shows the first character of the name itself, not its pinyin.
        hodler.tv_icon.setText(data.getName().substring(0, 1));
        hodler.tv_phone.setText(data.getPhone());

        hodler.tv_shortPhone.setText(data.getShortPhone());

        hodler.tv_email.setText(data.getEmail());
        hodler.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers the short number whenever it has any characters, falling back to the
                // full phone.
                if(data.getShortPhone().length()>0){
                    Tools.callPhone(context,data.getShortPhone());
                }else{
                    Tools.callPhone(context,data.getPhone());
                }
            }
        });
        return convertView;
    }

    /**
     * 获取英文首字母
     */
    private String getFirstLetter(String str) {
        // Gives null for a null name; otherwise the uppercased first pinyin character, matching
        // the header text set above.
        if (null == str) {
            return null;
        }
        return PingYinUtil.getPingYin(str).substring(0, 1).toUpperCase();
    }

    /**
     * Linear scan returning the first index whose uppercased pinyin begins with index, or -1 when
     * none does or the list is null; SideBar skips the jump on -1.
     */
    public int getSectionForPosition(char index) {

        if(null!=contacts) {
            for(int i=0;i<contacts.size();i++) {
                String letters = PingYinUtil.getPingYin(contacts.get(i).getName());

                if (!TextUtils.isEmpty(letters) && letters.toUpperCase().charAt(0) == index) {

                    return i;
                }
            }
        }
        return -1;
    }

    private class Hodler {
        TextView tv_letter;
        TextView contact;
        TextView tv_icon;
        TextView tv_phone;
        TextView tv_shortPhone;
        TextView tv_email;
        TextView tv_call;
    }
}

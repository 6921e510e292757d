/*
 * Fragment version of the contact screen with the same search rules as ContactActivity. findViews
 * hides the layout's title row, sets up the adapter and index bar, attaches the TextWatcher, and
 * starts getList. configViews does nothing here. The loaded list is kept in contacts, and
 * setSearchContacts filters either that list or the adapter's current rows each time the text
 * changes.
 */
package com.gardalor.wisdommanage.ui.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.PingYinUtil;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.sidebar.Contact;
import com.gardalor.wisdommanage.view.sidebar.ContactAdapter;
import com.gardalor.wisdommanage.view.sidebar.SideBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ContactPageFragment extends BaseFragment {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.contacts_list)
    ListView contacts_list;
    @BindView(R.id.indexbar)
    SideBar indexbar;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    private ContactAdapter contactAdapter;
    /**
     * Full list from the last successful load. The adapter may show only a filtered part of it.
     */
    private List<Contact> contacts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void findViews() {
        // The layout is shared with ContactActivity, and its title row is not used inside this
        // fragment.
        ll_title.setVisibility(View.GONE);
        // Sets the mode on the hosting activity's window, so it applies to the whole activity, not
        // just to this fragment.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        contactAdapter = new ContactAdapter(getActivity());
        contacts_list.setAdapter(contactAdapter);
        indexbar.setListView(contacts_list);

        et_search.addTextChangedListener(new TextWatcher() {
            // Text as it was just before each edit. onTextChanged compares the new text with it.
            private String startText = null;
            private String endText = null;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                endText = s.toString();
                if (!endText.equals(startText)) {
                    // Text that only grew at the end narrows the visible rows, for example "l" to
                    // "li". A deletion or replacement, such as "li" back to "l", searches all
                    // loaded contacts.
                    if (endText.startsWith(startText)) {
                        setSearchContacts(endText, true);
                    } else {
                        setSearchContacts(endText, false);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                startText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The load starts from findViews rather than configViews, once the watcher is already
        // attached.
        getList();
    }

    @Override
    protected void configViews() {

    }

    private void getList() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getContactList)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A "401" in the error message leads to reLogin. Any other error closes
                        // the dialog and shows a failure toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            dismissProgressDialog();
                            showToast("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            // The dialog is closed before parsing, so a reply that cannot be
                            // parsed still closes it.
                            dismissProgressDialog();
                            JSONObject data = new JSONObject(response);
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<Contact>>() {
                                }.getType();
                                // The whole list is replaced with the parsed data array, and the
                                // adapter shows all of it whatever text is in the search box.
                                contacts = gson.fromJson(data.getString("data"), type);
                                contactAdapter.setContacts(contacts);
                                contactAdapter.notifyDataSetChanged();
                            } else {
                                showToast(data.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 通过输入的字符串，得到相应的联系人数据，并设置给Adapter显示
     *
     * @param param    输入的字符串
     * @param isAppend 是否只从当前显示的联系人列表里面搜索
     */
    public void setSearchContacts(String param, boolean isAppend) {
        List<Contact> contactsShow;
        if (isAppend) {
            contactsShow = contactAdapter.getContacts();
        } else {
            // Stays empty until the first successful load.
            contactsShow = contacts;
        }
        List<Contact> contactsTemp = new ArrayList<Contact>();
        int wordType = getWordType(param);
        // The index bar is visible only while the input is blank (type 0).
        indexbar.setVisibility(wordType == 0 ? View.VISIBLE : View.INVISIBLE);
        // Blank input gives the source list to the adapter as it is, without filtering or copying.
        if (wordType == 0) {
            // 显示所有数据
            contactsTemp = contactsShow;
        } else {
            // The input's getPingYin form is upper-cased once here and is used only by the
            // letters-only test.
            String pinyinParam = PingYinUtil.getPingYin(param).toUpperCase();
            for (int i = 0; i < contactsShow.size(); i++) {
                String name = contactsShow.get(i).getName();
                String department = contactsShow.get(i).getDepartment();
                String phone = contactsShow.get(i).getPhone();
                String shortPhone = contactsShow.get(i).getShortPhone();
                String pinyinName = PingYinUtil.getPingYin(name).toUpperCase();
                // Input that does not start with a letter matches the name, department, phone or
                // short phone as a substring.
                boolean flag1 = (wordType == 1 && (name.contains(param) || department.contains(param) || phone.contains(param) || shortPhone.contains(param)));
                // Letters-only input matches by the getPingYin prefix of the name or inside its
                // getFirstSpell, ignoring case.
                boolean flag2 = (wordType == 2 && (pinyinName.startsWith(pinyinParam) || PingYinUtil.getFirstSpell(name).toUpperCase().contains(param.toUpperCase())));
                // Input that starts with a letter and contains other characters matches only
                // within the name, with param as typed.
                boolean flag3 = (wordType == 3 && name.contains(param));
                if (flag1 || flag2 || flag3) {
                    contactsTemp.add(contactsShow.get(i));
                }
            }
        }

        // The result becomes the adapter's list, which the next narrowing search reads back
        // through getContacts.
        contactAdapter.setContacts(contactsTemp);
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * 判断输入字符串的类型
     *
     * @param word 输入的字符串
     * @return 类型：0 为空，1 非字母开头，2 全为字母，3 字母开头但含其他字符
     */
    private int getWordType(String word) {
        // Returns 0 for null, empty or whitespace-only input.
        if (word == null || TextUtils.isEmpty(word.trim())) {
            return 0;
        }
        String temp = word.trim().toUpperCase();
        // A first character outside A to Z after upper-casing, such as "1" or a Chinese character,
        // gives 1.
        if (temp.charAt(0) < 'A' || temp.charAt(0) > 'Z') {
            return 1;
        }
        // Any character that is not a letter, checked from the start, gives 3. For example,
        // "WANG1" is type 3 and "WANG" is type 2.
        for (int i = 0; i < temp.length(); i++) {
            if (temp.charAt(i) < 'A' || temp.charAt(i) > 'Z') {
                return 3;
            }
        }
        return 2;
    }

}

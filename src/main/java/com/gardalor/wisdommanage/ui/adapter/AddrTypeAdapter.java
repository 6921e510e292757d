/*
 * Shows address types as rows with a name and a tick icon, and lets the user tick or untick any
 * number of rows. Each AddrTypeBean holds its own selected flag: getView reads it to pick the
 * icon, and the row's click listener flips it and then asks the list to redraw. Callers can also
 * store and read a separate position through setSelect and getSelect.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.AddrTypeBean;

import java.util.List;

public class AddrTypeAdapter extends BaseAdapter {
    List<AddrTypeBean> list;
    Activity activity;
    /**
     * Stays -1 until setSelect is called with a position.
     */
    int index = -1;

    public AddrTypeAdapter(Activity activity, List<AddrTypeBean> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setSelect(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HodlView hodlView;
        // Rows are recycled. A view is inflated only when none is offered, and its looked-up
        // children are kept in the tag for later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_addr_type_list, null);
            hodlView = new HodlView();
            hodlView.tv_name = convertView.findViewById(R.id.tv_name);
            hodlView.iv_1 = convertView.findViewById(R.id.iv_1);
            convertView.setTag(hodlView);
        } else {
            hodlView = (HodlView) convertView.getTag();
        }
        hodlView.tv_name.setText(list.get(position).getName());
        if (list.get(position).isSelected()) {
            hodlView.iv_1.setImageResource(R.mipmap.ic_zhengchang);
        } else {
            hodlView.iv_1.setImageResource(R.mipmap.ic_weixuan);
        }
        // The listener is replaced on each bind, so a recycled view toggles the bean at its
        // current position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list.get(position).isSelected()) {
                    list.get(position).setSelected(false);
                } else {
                    list.get(position).setSelected(true);
                }
                // Redrawing runs getView again, which swaps the icon to match the flipped flag.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class HodlView {
        TextView tv_name;
        ImageView iv_1;
    }

}

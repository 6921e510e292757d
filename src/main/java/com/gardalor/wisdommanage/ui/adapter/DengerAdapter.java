/*
 * Feeds an AdapterView widget with one row per DangerBean, showing the bean's name in the
 * item_addr_type_list layout. It also keeps a selected position that callers set and read through
 * setSelect and getSelect.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.DangerBean;

import java.util.List;

public class DengerAdapter extends BaseAdapter {

    List<DangerBean> list;
    Activity activity;
    /**
     * -1 means no row is selected. setSelect replaces the value and calls notifyDataSetChanged so
     * the widget redraws.
     */
    int index = -1;

    public DengerAdapter(Activity activity, List<DangerBean> list) {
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
        // Uses the view-holder pattern. A row is inflated and its TextView cached in the tag only
        // when convertView is null; recycled rows reuse the cached holder and skip findViewById.
        HodlView hodlView = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_addr_type_list, null);
            hodlView = new HodlView();
            hodlView.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(hodlView);
        } else {
            hodlView = (HodlView) convertView.getTag();
        }
        hodlView.tv_name.setText(list.get(position).getName());
        return convertView;
    }

    class HodlView {
        TextView tv_name;
    }

}

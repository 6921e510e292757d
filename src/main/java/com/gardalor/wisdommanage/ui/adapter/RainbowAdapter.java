/*
 * Feeds a list widget with item_rainbow_list rows, each showing a RainbowBean's name beside a
 * strip painted in its color. The adapter also keeps a selected index that callers set and read.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.RainbowBean;

import java.util.List;

public class RainbowAdapter extends BaseAdapter {
    List<RainbowBean> list;
    Activity activity;
    /**
     * Selected position; it stays -1 until setSelect is called.
     */
    int index = -1;

    public RainbowAdapter(Activity activity, List<RainbowBean> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reads the list directly, so the list passed to the constructor must not be null.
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

    /**
     * Stores the selection and asks the widget to rebind its rows.
     */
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
        // Inflates a row only when no recycled view is supplied, and caches its two text views in
        // a HodlView tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_rainbow_list, null);
            hodlView = new HodlView();
            hodlView.tv_name = convertView.findViewById(R.id.tv_name);
            hodlView.tv_rainbow = convertView.findViewById(R.id.tv_rainbow);

            convertView.setTag(hodlView);
        } else {
            hodlView = (HodlView) convertView.getTag();
        }
        hodlView.tv_name.setText(list.get(position).getName());
        // getRgbColor is passed straight to setBackgroundColor, so it must be a packed ARGB int.
        hodlView.tv_rainbow.setBackgroundColor(list.get(position).getRgbColor());
        return convertView;
    }

    class HodlView {
        TextView tv_name, tv_rainbow;
    }
}

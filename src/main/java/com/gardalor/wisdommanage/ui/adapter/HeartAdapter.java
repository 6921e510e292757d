/*
 * Binds Heart records into item_heart rows of a RecyclerView, filling in time, command name and
 * status text. Header and position handling are left to BaseRecyclerAdapter.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.Heart;

public class HeartAdapter extends BaseRecyclerAdapter<Heart, HeartAdapter.HomeView> {
    LayoutInflater inflater;

    public HeartAdapter(Activity con) {
        super(con);
        inflater = LayoutInflater.from(con);
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeView(inflater.inflate(R.layout.item_heart, parent, false));
    }

    @Override
    public void onBind(HomeView viewHolder, int realPosition, Heart data) {
        viewHolder.tv_time.setText(data.getDateTime());
        viewHolder.tv_name.setText(data.getCmdZh());
        viewHolder.tv_status.setText(data.getStatus());
    }

    /**
     * A header view is wrapped in the same holder type as the data rows.
     */
    @Override
    public HomeView onCreateHead(View headView) {
        //为头部视图创建holder
        return new HomeView(headView);
    }


    /**
     * Looks up the three text views once per inflated row, so onBind only has to set text.
     */
    public class HomeView extends RecyclerView.ViewHolder {
        TextView tv_name, tv_time, tv_status;

        public HomeView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}

/*
 * Binds MsgBean records into item_msg rows of a RecyclerView, showing each message's contents and
 * happen date, and exposes the base adapter's data list to callers.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.MsgBean;

import java.util.List;

/**
 * 信息管理
 */
public class MsgAdapter extends BaseRecyclerAdapter<MsgBean, MsgAdapter.AdapterView> {
    LayoutInflater inflater;

    /**
     * Returns the base adapter's mDatas field itself, so changes the caller makes to it affect
     * what the adapter shows.
     */
    public List<MsgBean> getData(){
        return mDatas;
    }

    public MsgAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_msg, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, MsgBean data) {
        viewHolder.tvContent.setText(data.getContents());
        viewHolder.tvTime.setText(data.getHappenDate());
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tvTime, tvContent;

        public AdapterView(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}

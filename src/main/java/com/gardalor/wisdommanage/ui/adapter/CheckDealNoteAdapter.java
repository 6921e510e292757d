/*
 * Lists the handling records of a check in the shared item_note layout, one CheckBean per row.
 * onBind puts the content into the tip text, shows the time and user, and feeds image and video
 * paths to a per-row image grid.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckDealNoteAdapter extends BaseRecyclerAdapter<CheckBean, CheckDealNoteAdapter.AdapterView> {
    /**
     * Initialised after super(context) returns, so it uses the context left set by the base
     * constructor.
     */
    LayoutInflater inflater = LayoutInflater.from(context);
    Activity activity;

    public List<CheckBean> getData() {
        return mDatas;
    }

    public CheckDealNoteAdapter(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_note, parent, false));
    }

    @Override
    public void onBind(final AdapterView holder, int realPosition, final CheckBean data) {
        // The layout's own content line is always hidden; in this list the content goes into
        // tv_tip inside ll_content instead.
        holder.tvContent.setVisibility(View.GONE);
        if (Tools.isStringEmpty(data.getContent())) {
            holder.ll_content.setVisibility(View.GONE);
        } else {
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_tip.setText("处理情况："+data.getContent());
        }
        holder.tvTime.setText(data.getCreateDate());
        holder.tvType.setText(data.getUserName());
        final List<String> list = new ArrayList<>();
        // Images are split from getImagePath on commas, and the grid is shown only when
        // getImgUrlList is non-empty.
        if (data.getImgUrlList().size() > 0) {
            holder.gridview.setVisibility(View.VISIBLE);
             list.addAll(Arrays.asList(data.getImagePath().split(",")));
            holder.gridImageAdapter.setDatalist(list);
        } else {
            holder.gridview.setVisibility(View.GONE);
        }
        // A video makes the grid visible even without images and is placed after any image paths.
        // For example, images "a,b" plus video v give [a, b, v], and a video alone gives [v].
        if (!Tools.isStringEmpty(data.getVideoPath())) {
            holder.gridview.setVisibility(View.VISIBLE);
          list.add(data.getVideoPath());
            holder.gridImageAdapter.setDatalist(list);
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_tip, tvTime, tvType, tvContent;
        LinearLayout ll_content;
        GridView gridview;
        GridImageAdapter gridImageAdapter;

        public AdapterView(View itemView) {
            super(itemView);
            tv_tip = itemView.findViewById(R.id.tv_tip);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvType = itemView.findViewById(R.id.tv_type);
            tvContent = itemView.findViewById(R.id.tv_content);
            ll_content = itemView.findViewById(R.id.ll_content);
            gridview = itemView.findViewById(R.id.gridview);
            // Each holder gets its own empty grid adapter, built from the outer activity, with add
            // and delete switched off.
            gridImageAdapter = new GridImageAdapter(activity, new ArrayList<String>());
            gridImageAdapter.setDeleteAble(false);
            gridImageAdapter.setAddable(false);
            gridview.setAdapter(gridImageAdapter);
        }

    }

}

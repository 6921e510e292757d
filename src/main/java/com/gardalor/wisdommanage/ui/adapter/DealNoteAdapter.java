/*
 * Lists handling notes (Records), each row showing the user name, the creation time and an
 * optional handling-situation text. Each row also has a read-only grid of attached images plus a
 * video path. Each holder owns one GridImageAdapter set up without add or delete, and onBind
 * builds a fresh path list on every bind and passes it to that adapter. getData returns the base
 * adapter's list.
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
import com.gardalor.wisdommanage.bean.Records;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DealNoteAdapter extends BaseRecyclerAdapter<Records, DealNoteAdapter.AdapterView> {

    LayoutInflater inflater;
    Activity activity;

    public List<Records> getData() {
        return mDatas;
    }

    public DealNoteAdapter(Activity context) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.activity = context;
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_note, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, final int realPosition, final Records data) {
        // tvContent is hidden on every bind. The note text goes into tv_tip behind a prefix
        // instead, and its enclosing row is hidden when the content is empty.
        viewHolder.tvContent.setVisibility(View.GONE);
        if (Tools.isStringEmpty(data.getContent())) {
            viewHolder.ll_content.setVisibility(View.GONE);
        } else {
            viewHolder.ll_content.setVisibility(View.VISIBLE);
            viewHolder.tv_tip.setText("处理情况：" + data.getContent());
        }
        viewHolder.tvTime.setText(data.getCreateDate());
        viewHolder.tvType.setText(data.getUserName());

        // A new list is built on each bind, so paths from the record a recycled holder showed
        // before are not carried into this one.
        List<String> list = new ArrayList<>();

        // getImgUrlList's size decides whether the grid is visible. The entries come from
        // splitting getImagePath on commas, so "a.jpg,b.jpg" becomes two paths.
        if (data.getImgUrlList().size() > 0) {
            viewHolder.gridview.setVisibility(View.VISIBLE);
            list.addAll(Arrays.asList(data.getImagePath().split(",")));
            viewHolder.gridImageAdapter.setDatalist(list);
        } else {
            viewHolder.gridview.setVisibility(View.GONE);
        }
        // The video path goes at the end of the same list, after any image paths, and
        // notifyDataSetChanged tells the grid its data changed.
        if (!Tools.isStringEmpty(data.getVideoPath())) {
            list.add(data.getVideoPath());
            viewHolder.gridImageAdapter.notifyDataSetChanged();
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
            // Built once per holder with an empty list and reused across binds. It needs the outer
            // activity, which is why the holder is an inner class.
            gridImageAdapter = new GridImageAdapter(activity, new ArrayList<String>());
            gridImageAdapter.setDeleteAble(false);
            gridImageAdapter.setAddable(false);
            gridview.setAdapter(gridImageAdapter);
        }
    }
}

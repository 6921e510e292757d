/*
 * Shows areas as a flat list of names. It reuses the item_area row layout with the expand arrow
 * hidden, the nested child container left empty and no click handling.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.AreaBean;

import java.util.List;

public class AreaListAdapter extends BaseRecyclerAdapter<AreaBean,AreaListAdapter.AdapterView> {
    LayoutInflater inflater ;
    Activity activity;

    public  List<AreaBean> getData(){
        return mDatas;
    }
    public AreaListAdapter(Activity context) {
        super(context);
        activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBind(final AdapterView viewHolder, int realPosition, final AreaBean data) {
        viewHolder.tv_name.setText(data.getName());
        // A recycled row may still hold nested views, so they are cleared on every bind.
        viewHolder.rv.removeAllViews();
        // The arrow stays hidden because this list never expands children.
        viewHolder.ll_img.setVisibility(View.GONE);

    }

    public class AdapterView extends RecyclerView.ViewHolder {
        View v_line;
        TextView tv_name;
        ImageView iv_img;
        LinearLayout ll_img,rv;
        public AdapterView(View itemView) {
            super(itemView);
            v_line = itemView.findViewById(R.id.v_line);
            // The divider in the shared layout is turned on once per holder, since every row in
            // this list shows it.
            v_line.setVisibility(View.VISIBLE);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_img = itemView.findViewById(R.id.iv_img);
            ll_img = itemView.findViewById(R.id.ll_img);
            rv = itemView.findViewById(R.id.rv);

        }
    }

}

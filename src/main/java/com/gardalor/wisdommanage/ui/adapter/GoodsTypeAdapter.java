/*
 * Shows an AreaBean tree for picking a goods type. Top-level nodes are RecyclerView rows, and
 * deeper levels are item_area views that addChild builds into each row's rv LinearLayout. Each
 * node's show flag records whether it is expanded. A level is built only when its parent is
 * expanded, and it is cleared and rebuilt on every expansion. Tapping a leaf below the top level
 * calls setGoodsTypeId on the activity when that activity is a BindGoodsActivity.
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
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;

import java.util.List;

public class GoodsTypeAdapter extends BaseRecyclerAdapter<AreaBean, GoodsTypeAdapter.AdapterView> {
    LayoutInflater inflater;
    /**
     * Kept so that leaf taps can reach BindGoodsActivity; with any other activity, those taps do
     * nothing.
     */
    Activity activity;

    public List<AreaBean> getData() {
        return mDatas;
    }

    public GoodsTypeAdapter(Activity context) {
        super(context);
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBind(final AdapterView viewHolder, final int realPosition, final AreaBean data) {
        viewHolder.tv_name.setText(data.getName());
        // Clears child views left from an earlier bean in a recycled row, so every row starts
        // collapsed with no arrow.
        viewHolder.rv.removeAllViews();
        viewHolder.ll_img.setVisibility(View.GONE);
        if (data.getChildren() != null && data.getChildren().size() > 0) {
            viewHolder.ll_img.setVisibility(View.VISIBLE);
            // Binding resets the node to collapsed, so a row that scrolls out of view and back
            // shows closed, whatever its state was before.
            data.setShow(false);
            viewHolder.iv_img.setImageResource(R.mipmap.ic_down);
            viewHolder.rv.setVisibility(View.GONE);
            // The arrow is shown and clickable only when the node has children; otherwise it stays
            // gone.
            viewHolder.ll_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isShow()) {
                        data.setShow(false);
                        viewHolder.rv.setVisibility(View.GONE);
                        ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_down);
                    } else {
                        data.setShow(true);
                        viewHolder.rv.setVisibility(View.VISIBLE);
                        ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_up);
                        // Clearing rv before addChild keeps repeated expand-collapse cycles from
                        // stacking duplicate copies of the children.
                        viewHolder.rv.removeAllViews();
                        addChild(viewHolder.rv, data.getChildren());
                    }
                }
            });
        }

        // Tapping the name toggles the same state as the arrow, but it never selects the node,
        // even when the node has no children.
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isShow()) {
                    data.setShow(false);
                    viewHolder.rv.setVisibility(View.GONE);
                    ((ImageView) viewHolder.ll_img.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_down);
                } else {
                    data.setShow(true);
                    viewHolder.rv.setVisibility(View.VISIBLE);
                    ((ImageView) viewHolder.ll_img.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_up);
                    viewHolder.rv.removeAllViews();
                    addChild(viewHolder.rv, data.getChildren());
                }
            }
        });
    }

    /**
     * Builds one collapsed item_area view for each node in list and appends it to view. Each child
     * level is filled only by a later recursive call when that node is expanded, so a deep tree
     * costs nothing until it is opened. Every child's getChildren must be non-null, since size()
     * is called on it.
     */
    private void addChild(LinearLayout view, List<AreaBean> list) {
        for (int i = 0; i < list.size(); i++) {
            final AreaBean areaBean = list.get(i);
            // Inflated with a null parent, so addView gives the item the container's default
            // layout params.
            View item = inflater.inflate(R.layout.item_area, null);
            final TextView tv_name = item.findViewById(R.id.tv_name);
            tv_name.setText(list.get(i).getName());
            final LinearLayout rv = item.findViewById(R.id.rv);
            final LinearLayout ll_img = item.findViewById(R.id.ll_img);
            ImageView iv_down = item.findViewById(R.id.iv_img);
            rv.setVisibility(View.GONE);
            // Resets the node to collapsed, so reopening a parent always shows its children
            // closed.
            areaBean.setShow(false);
            iv_down.setImageResource(R.mipmap.ic_down);
            rv.removeAllViews();
            ll_img.setVisibility(View.GONE);
            // Only nodes with children get a visible, clickable arrow.
            if (areaBean.getChildren().size() > 0) {
                ll_img.setVisibility(View.VISIBLE);
                ll_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (areaBean.isShow()) {
                            areaBean.setShow(false);
                            rv.setVisibility(View.GONE);
                            ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_down);
                        } else {
                            areaBean.setShow(true);
                            rv.setVisibility(View.VISIBLE);
                            ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_up);
                            rv.removeAllViews();
                            addChild(rv, areaBean.getChildren());
                        }
                    }
                });
            }
            // The whole item acts as one tap target. For example, with A containing B, and B
            // containing leaf C: expanding A builds B, tapping B builds C, and tapping C calls
            // setGoodsTypeId with C's id and full name.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A node with an empty child list is treated as a selectable leaf.
                    if (areaBean.getChildren().size() == 0){
                        if(activity instanceof BindGoodsActivity){
                            ((BindGoodsActivity) activity).setGoodsTypeId(areaBean.getId(),areaBean.getAllName());
                        }
                    } else {
                        if (areaBean.isShow()) {
                            areaBean.setShow(false);
                            rv.setVisibility(View.GONE);
                            ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_down);
                        } else {
                            areaBean.setShow(true);
                            rv.setVisibility(View.VISIBLE);
                            ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_up);
                            rv.removeAllViews();
                            addChild(rv, areaBean.getChildren());
                        }
                    }
                }
            });
            // The item is added whether or not it has children, so every node in list gets a row
            // at this level.
            view.addView(item);
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_img;
        /**
         * rv is the LinearLayout that holds the expanded children, and ll_img wraps the arrow
         * image.
         */
        LinearLayout ll_img, rv;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_img = itemView.findViewById(R.id.iv_img);
            ll_img = itemView.findViewById(R.id.ll_img);
            rv = itemView.findViewById(R.id.rv);
        }
    }
}

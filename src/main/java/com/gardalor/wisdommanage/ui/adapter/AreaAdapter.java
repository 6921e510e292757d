/*
 * Shows a tree of areas. Top-level AreaBeans are RecyclerView rows, and their descendants are
 * inflated by hand into each row's nested LinearLayout, one level per expand. Each bean's show
 * flag records whether its children are open. The arrow container flips that flag, swaps the
 * up/down icon and, on opening, rebuilds the children through the recursive addChild. Tapping an
 * area's name, or a nested item, passes its id and full name to setDivisionId when the host is a
 * BindGoodsActivity.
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

public class AreaAdapter extends BaseRecyclerAdapter<AreaBean,AreaAdapter.AdapterView> {
    LayoutInflater inflater ;
    Activity activity;

    public  List<AreaBean> getData(){
        return mDatas;
    }
    public AreaAdapter(Activity context) {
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
        // Clears children left over from a recycled row and hides the arrow until this bean is
        // known to have children.
        viewHolder.rv.removeAllViews();
        viewHolder.ll_img.setVisibility(View.GONE);
        if(data.getChildren()!=null&&data.getChildren().size()>0){
            viewHolder.ll_img.setVisibility(View.VISIBLE);
            // Binding always resets the bean to collapsed, so a row scrolled off screen and back
            // shows closed even if it was open before.
            data.setShow(false);
            viewHolder.iv_img.setImageResource(R.mipmap.ic_down);
            viewHolder.rv.setVisibility(View.GONE);
            viewHolder.ll_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data.isShow()){
                        data.setShow(false);
                        viewHolder.rv.setVisibility(View.GONE);
                        ((ImageView)v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_down);
                    }else{
                        data.setShow(true);
                        viewHolder.rv.setVisibility(View.VISIBLE);
                        ((ImageView)v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_up);
                        // Children are rebuilt on each opening; removing the old views first stops
                        // a second opening from adding them twice.
                        viewHolder.rv.removeAllViews();
                        addChild(viewHolder.rv,data.getChildren());
                    }
                }
            });
        }
        // At the top level only the name text selects an area, whereas nested items react to a tap
        // anywhere on the item.
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activity instanceof BindGoodsActivity){
                    ((BindGoodsActivity)activity).setDivisionId(data.getId(),data.getAllName());
                }
            }
        });
    }
    /**
     * Inflates one item_area view per area into the given container and wires it like a top-level
     * row, so deeper levels expand on demand by calling this method again. Unlike onBind, it calls
     * size() on getChildren without a null check, so nested beans need a non-null list, empty when
     * they have no children.
     */
    private void addChild(final LinearLayout view,List<AreaBean> list){
        for(int i=0;i<list.size();i++){
            final AreaBean areaBean = list.get(i);
            // Inflated with no parent, so the view receives the container's default layout params
            // when it is added below.
            View item = inflater.inflate(R.layout.item_area,null);
            TextView tv_name = item.findViewById(R.id.tv_name);
            tv_name.setText(list.get(i).getName());
            final LinearLayout rv = item.findViewById(R.id.rv);
            final LinearLayout ll_img = item.findViewById(R.id.ll_img);
            final ImageView iv_down = item.findViewById(R.id.iv_img);
            rv.setVisibility(View.GONE);
            // New items start collapsed regardless of any flag left from an earlier expansion.
            areaBean.setShow(false);
            iv_down.setImageResource(R.mipmap.ic_down);
            rv.removeAllViews();
            ll_img.setVisibility(View.GONE);
            if(areaBean.getChildren().size()>0){
                ll_img.setVisibility(View.VISIBLE);
            ll_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(areaBean.isShow()){
                        areaBean.setShow(false);
                        rv.setVisibility(View.GONE);
                        ((ImageView)v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_down);
                    }else{
                        areaBean.setShow(true);
                        rv.setVisibility(View.VISIBLE);
                        ((ImageView)v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_up);
                        rv.removeAllViews();
                        addChild(rv,areaBean.getChildren());
                    }
                }
            });
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(activity instanceof BindGoodsActivity){
                        ((BindGoodsActivity)activity).setDivisionId(areaBean.getId(),areaBean.getAllName());
                    }
                }
            });
            view.addView(item);
        }
    }
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_img;
        LinearLayout ll_img,rv;
        public AdapterView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_img = itemView.findViewById(R.id.iv_img);
            ll_img = itemView.findViewById(R.id.ll_img);
            rv = itemView.findViewById(R.id.rv);
        }
    }

}

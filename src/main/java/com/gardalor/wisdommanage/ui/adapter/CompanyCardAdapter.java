/*
 * Lists a company's certificates, each row showing the type, certificate name, number and expiry
 * date plus a read-only image grid. Every holder owns its own GridImageAdapter, created empty with
 * add and delete turned off. onBind hands that adapter the image paths of the bound certificate,
 * or hides the grid when the bean's URL list is empty.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CompanyCardBean;

import java.util.ArrayList;
import java.util.Arrays;

public class CompanyCardAdapter extends BaseRecyclerAdapter<CompanyCardBean, CompanyCardAdapter.AdapterView> {

    LayoutInflater inflater;
    Activity activity;

    public CompanyCardAdapter(Activity context) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.activity = context;
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, final int realPosition, final CompanyCardBean data) {
        viewHolder.tv_typeName.setText(data.getType());
        viewHolder.tvTime.setText("到期日期：" + data.getExpireDate());
        viewHolder.tv_name.setText("证件名称：" + data.getName());
        viewHolder.tv_number.setText("证件编号：" + data.getNumber());
        // Visibility follows the size of getImgUrlList, while the grid's entries come from
        // splitting getImagePath on commas. For example, "a.jpg,b.jpg" gives two cells.
        if(data.getImgUrlList().size()>0) {
            viewHolder.gridview.setVisibility(View.VISIBLE);
            viewHolder.gridImageAdapter.setDatalist(Arrays.asList(data.getImagePath().split(",")));
        }else{
            viewHolder.gridview.setVisibility(View.GONE);
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name, tvTime, tv_typeName, tv_number;
        GridView gridview;
        GridImageAdapter gridImageAdapter;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tv_typeName = itemView.findViewById(R.id.tv_typeName);
            tv_number = itemView.findViewById(R.id.tv_number);
            gridview = itemView.findViewById(R.id.gridview);
            // One grid adapter per holder is reused across binds, so onBind only swaps its data
            // list instead of building a new adapter each time. The adapter reads activity from
            // the outer adapter, which is why the holder is an inner, non-static class.
            gridImageAdapter = new GridImageAdapter(activity, new ArrayList<String>());
            gridImageAdapter.setDeleteAble(false);
            gridImageAdapter.setAddable(false);
            gridview.setAdapter(gridImageAdapter);
        }
    }
}

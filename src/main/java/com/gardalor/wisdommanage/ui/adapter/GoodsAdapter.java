/*
 * Shows SensorBean items as goods rows in the shared item_device layout. onBind writes a
 * "type-name" title, an optional danger level, the serial number, a slash-joined address and an
 * icon tinted from the bean's colour code, and hides the status. The holder makes the address view
 * visible once per row, while getData hands out the base class's list.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class GoodsAdapter extends BaseRecyclerAdapter<SensorBean, GoodsAdapter.AdapterView> {
    LayoutInflater inflater;

    public List<SensorBean> getData() {
        return mDatas;
    }

    public GoodsAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBind(GoodsAdapter.AdapterView viewHolder, final int realPosition, SensorBean data) {
        // The title joins type and name with a hyphen, so "Valve" and "V1" give "Valve-V1".
        viewHolder.tv_title.setText(data.getTypeName()+"-"+data.getName());
        viewHolder.tv_status.setVisibility(View.GONE);
        // Visibility is set on both branches because a recycled row may still be hidden or shown
        // from an earlier bean.
        if(Tools.isStringEmpty(data.getDangerLevelName())){
            viewHolder.tv_ele.setVisibility(View.GONE);
        }else{
            viewHolder.tv_ele.setVisibility(View.VISIBLE);
            viewHolder.tv_ele.setText("危险等级："+data.getDangerLevelName());
        }

        viewHolder.tv_sn.setText("唯一标识："+data.getSerialNo());
        // Each part is joined as it stands, so an empty part leaves two slashes side by side.
        viewHolder.tv_address.setText(data.getAddrName()+"/"+data.getAddrdetail()+"/"+data.getLocation());
        viewHolder.tv_icon.setVisibility(View.VISIBLE);
        // getRgbCode must be a string Color.parseColor accepts, such as "#RRGGBB"; mutate() keeps
        // the tint to this row's icon.
        GradientDrawable myGrad = (GradientDrawable) viewHolder.v_icon.getBackground().mutate();
        myGrad.setColor(Color.parseColor(data.getRgbCode()));
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_title, tv_ele, tv_status, tv_sn,tv_address,tv_icon;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_ele = itemView.findViewById(R.id.tv_ele);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_address.setVisibility(View.VISIBLE);
            tv_sn = itemView.findViewById(R.id.tv_sn);

        }
    }
}

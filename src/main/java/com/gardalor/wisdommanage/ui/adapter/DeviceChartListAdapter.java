/*
 * Shows SensorBean items in item_check_rule rows, which also serve other lists. The holder fixes
 * which parts of that shared layout are visible once per row view, and onBind fills the name,
 * coloured status, location, customer and, when present, the battery level. getData hands out the
 * base class's list.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.SensorBean;

import java.util.List;

public class DeviceChartListAdapter extends BaseRecyclerAdapter<SensorBean, DeviceChartListAdapter.AdapterView> {
    LayoutInflater inflater;

    public List<SensorBean> getData() {
        return mDatas;
    }

    public DeviceChartListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_check_rule, parent, false));
    }

    @Override
    public void onBind(DeviceChartListAdapter.AdapterView viewHolder, final int realPosition, SensorBean data) {
        viewHolder.tv_name.setText(data.getTypeName());
        viewHolder.tv_status.setText(data.getStatus());
        // getStatusColor supplies a colour resource id, which is resolved to an actual colour
        // through the context here.
        viewHolder.tv_status.setTextColor(context.getResources().getColor(data.getStatusColor()));
        viewHolder.tv_content.setText("位置："+data.getAddrdetail());
        viewHolder.tv_customer.setText("用户：" + data.getCustomerName());
        // getElectricity must not be null. Visibility is set on both branches because a recycled
        // row may still carry the state from an earlier bean.
        if(data.getElectricity().length()>0){
            viewHolder.tv_ele.setVisibility(View.VISIBLE);
            viewHolder.tv_ele.setText("电量：" + data.getElectricity() + "%");
        }else{
            viewHolder.tv_ele.setVisibility(View.GONE);
        }

    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name,tv_icon,  tv_content, tv_status,tv_customer,tv_ele;
        ImageView iv_in;
        public AdapterView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_customer = itemView.findViewById(R.id.tv_customer);
            tv_ele = itemView.findViewById(R.id.tv_ele);
            iv_in = itemView.findViewById(R.id.iv_in);

            // These settings run once per created row view rather than on every bind, since they
            // are the same for every device in this list.
            tv_ele.setVisibility(View.VISIBLE);
            tv_customer.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.VISIBLE);
            // The icon label is fixed to "设备" for every row, and the arrow image is hidden.
            tv_icon.setText("设备");
            iv_in.setVisibility(View.GONE);
        }
    }
}

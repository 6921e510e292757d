/*
 * Binds a list of SensorBean records into rows of the item_device layout, with one AdapterView
 * holder per row. onCreateHolder inflates a row and the holder looks up its views once. onBind
 * then fills the title, check status, serial number and address, an optional battery or
 * danger-level line, and either a colored icon or a sensor-status text. The list itself lives in
 * the base adapter as mDatas, and getData hands it out.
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

public class TaskDeviceAdapter extends BaseRecyclerAdapter<SensorBean, TaskDeviceAdapter.AdapterView> {

    /**
     * Returns the mDatas reference itself rather than a copy.
     */
    public List<SensorBean> getData() {
        return mDatas;
    }

    LayoutInflater inflater;

    public TaskDeviceAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, final SensorBean data) {
        // With a deposit name the title reads "type-deposit", e.g. type "Smoke" and deposit "A1"
        // give "Smoke-A1"; otherwise it shows only the type name.
        if (data.getDepositName() != null) {
            viewHolder.tv_title.setText(data.getTypeName() + "-" + data.getDepositName());
        } else {
            viewHolder.tv_title.setText(data.getTypeName());
        }

        viewHolder.tv_status.setText(data.getCheckStatusStr());
        // Switching on a String throws NullPointerException when the value is null, so
        // getCheckStatusStr() must be non-null; "正常" gets blue2, "异常" gets red, and every other
        // value gets orange.
        switch (data.getCheckStatusStr()) {
            case "正常":
                viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.blue2));
                break;
            case "异常":
                viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
                break;
            default:
                viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.orange));
                break;
        }
        viewHolder.tv_sn.setText("唯一标识：" + data.getSerialNo());
        viewHolder.tv_address.setText("位置：" + data.getAddress());
        // getElectricity() must be non-null here. A non-empty electricity value wins, e.g. "80"
        // shows "电量：80%". Only when it is empty is the danger level tried, and with neither the
        // line is hidden. Visibility is set in every branch because recycled holders keep the
        // previous row's state.
        if (data.getElectricity().length() > 0) {
            viewHolder.tv_ele.setVisibility(View.VISIBLE);
            viewHolder.tv_ele.setText("电量：" + data.getElectricity() + "%");
        } else {
            if (!Tools.isStringEmpty(data.getDangerLevel())) {
                viewHolder.tv_ele.setVisibility(View.VISIBLE);
                viewHolder.tv_ele.setText("危险等级：" + data.getDangerLevel());
            } else {
                viewHolder.tv_ele.setVisibility(View.GONE);
            }
        }

        // getSensorStatusColor() is passed to getColor, so it must be a color resource id, not an
        // ARGB value.
        if (data.getSensorStatus() != null) {//特殊的
            viewHolder.tv_icon.setVisibility(View.GONE);
            viewHolder.tv_sensorStatus.setText(data.getSensorStatus());
            viewHolder.tv_sensorStatus.setTextColor(context.getResources().getColor(data.getSensorStatusColor()));
        } else {
            viewHolder.tv_icon.setVisibility(View.VISIBLE);
            // mutate() gives this row its own drawable state, so the tint does not spread to other
            // rows that share the same background resource; parseColor throws
            // IllegalArgumentException for a code it cannot parse.
            GradientDrawable myGrad = (GradientDrawable) viewHolder.v_icon.getBackground().mutate();
            myGrad.setColor(Color.parseColor(data.getRgbCode()));
            viewHolder.tv_sensorStatus.setText("");
        }

    }

    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_icon, tv_title, tv_sn, tv_ele, tv_status, tv_address, tv_sensorStatus;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sn = itemView.findViewById(R.id.tv_sn);
            tv_ele = itemView.findViewById(R.id.tv_ele);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_sensorStatus = itemView.findViewById(R.id.tv_sensorStatus);
            // item_device is also inflated by UsersAdapter. This holder forces the address visible
            // once here because onBind never changes its visibility.
            tv_address.setVisibility(View.VISIBLE);
        }
    }
}

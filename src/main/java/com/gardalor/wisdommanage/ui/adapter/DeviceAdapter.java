/*
 * Binds SensorBean items into item_device rows of a RecyclerView through the BaseRecyclerAdapter
 * hooks. onCreateHolder inflates a row and caches its views in AdapterView, and onBind fills them
 * from one bean. A row shows a title built from type and address, a coloured status, an
 * identifier, a battery percentage and an icon tinted with the bean's colour code.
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

public class DeviceAdapter extends BaseRecyclerAdapter<SensorBean, DeviceAdapter.AdapterView> {
    LayoutInflater inflater;

    public List<SensorBean> getData() {
        return mDatas;
    }

    public DeviceAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBind(DeviceAdapter.AdapterView viewHolder, final int realPosition, SensorBean data) {
        // The address detail goes in the brackets, with the location used when the detail is
        // empty; type "Pump", empty detail and location "B2" give "Pump(B2)".
        String name = data.getTypeName()+"("+data.getAddrdetail()+")";
        if(Tools.isStringEmpty(data.getAddrdetail())){
            name = data.getTypeName()+"("+data.getLocation()+")";
        }
        viewHolder.tv_title.setText(name);
        viewHolder.tv_status.setText(data.getStatus());
        // A switch on a null String throws NullPointerException, so getStatus must not be null
        // here; any status other than the two listed gets orange.
        switch (data.getStatus()){
            case "在线":
                viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.blue2));
                break;
            case "告警":
                viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
                break;
            default:
                viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.orange));
                break;
        }
        // The device SN is preferred, and the serial number is shown only when the SN is empty.
        if(Tools.isStringEmpty(data.getDeviceSn())){
            viewHolder.tv_sn.setText("唯一标识："+data.getSerialNo());
        }else{
            viewHolder.tv_sn.setText("唯一标识："+data.getDeviceSn());
        }
        viewHolder.tv_ele.setText("电量："+data.getElectricity()+"%");

        // mutate() gives this view its own drawable state, so tinting one row does not recolour
        // other views sharing that background; getRgbCode must be a string Color.parseColor
        // accepts, such as "#RRGGBB".
        GradientDrawable myGrad = (GradientDrawable) viewHolder.v_icon.getBackground().mutate();
        myGrad.setColor(Color.parseColor(data.getRgbCode()));
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_title, tv_ele,tv_status,tv_sn;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_ele = itemView.findViewById(R.id.tv_ele);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_sn = itemView.findViewById(R.id.tv_sn);
        }
    }
}

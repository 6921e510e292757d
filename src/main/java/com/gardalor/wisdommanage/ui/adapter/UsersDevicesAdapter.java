/*
 * Binds SensorBean devices into item_users_devices rows that show the type name, a colored status,
 * the serial number and a combined address. onCreateHolder inflates a row and the AdapterView
 * holder looks up its views once. onBind then only sets text and color, so recycled rows need no
 * further lookups.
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

public class UsersDevicesAdapter extends BaseRecyclerAdapter<SensorBean, UsersDevicesAdapter.AdapterView> {

    /**
     * Returns the mDatas reference itself, not a copy.
     */
    public List<SensorBean> getData() {
        return mDatas;
    }

    LayoutInflater inflater;

    public UsersDevicesAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_users_devices, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, final SensorBean data) {
        viewHolder.tv_type.setText(data.getTypeName());

        viewHolder.tv_status.setText(data.getStatus());
        // getStatus() must be non-null because switching on a null String throws
        // NullPointerException; "在线" is blue2, "告警" is red, and any other text is orange.
        switch (data.getStatus()) {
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
        viewHolder.tv_sn.setText(data.getSerialNo());
        // Joins the two parts with a slash, e.g. address "B2" and location "Room 5" give "B2/Room
        // 5"; string concatenation turns a null part into "null".
        viewHolder.tv_address.setText(data.getAddress() + "/" + data.getLocation());
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        ImageView iv_type;
        TextView tv_type, tv_status, tv_sn, tv_address;

        public AdapterView(View itemView) {
            super(itemView);
            iv_type = itemView.findViewById(R.id.iv_type);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_sn = itemView.findViewById(R.id.tv_sn);
            tv_address = itemView.findViewById(R.id.tv_address);
        }
    }
}

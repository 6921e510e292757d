/*
 * Binds CustomerBean rows into item_customer, showing the name, address, a colored status and a
 * call action. Where the data has them, it also shows device counts, customer types and a danger
 * level. The isBind flag, fixed at construction, decides whether each row also reports how many QR
 * codes are bound. Each optional section is shown or hidden on every bind, so recycled rows carry
 * nothing over from the customer they showed before.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class CustomerAdapter extends BaseRecyclerAdapter<CustomerBean, CustomerAdapter.AdapterView> {

    LayoutInflater inflater;
    /**
     * The caller chooses this once; a false value keeps the QR-binding label hidden on every row.
     */
    boolean isBind;

    /**
     * Returns the base class's mDatas list itself rather than a copy, so any change the caller
     * makes acts on the adapter's data.
     */
    public List<CustomerBean> getData() {
        return mDatas;
    }

    Activity activity;

    public CustomerAdapter(Activity context, boolean isBind) {
        super(context);
        this.isBind = isBind;
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_customer, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, final int realPosition, final CustomerBean data) {
        viewHolder.tv_name.setText(data.getName());
        viewHolder.tv_address.setText(data.getCustomerAddress());
        viewHolder.tv_status.setText(data.getStatus());
        // Only the exact status text for "normal" gets the blue color; any other value, including
        // null, gets red. Calling equals on the constant keeps a null status from throwing.
        if ("正常".equals(data.getStatus()))
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.blue2));
        else
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
        viewHolder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.callPhone(activity, data.getPhone());
            }
        });
        // getIsBind is a count. For example, 3 gives the label saying three QR codes are bound,
        // while 0 or less gives the not-bound label.
        if (isBind) {
            viewHolder.tv_bind.setVisibility(View.VISIBLE);
            if (data.getIsBind() > 0)
                viewHolder.tv_bind.setText("已绑定" + data.getIsBind() + "个二维码");
            else
                viewHolder.tv_bind.setText("未绑定二维码");
        } else {
            viewHolder.tv_bind.setVisibility(View.GONE);
        }
        // A non-null online count is taken to mean the device statistics are present, so the
        // offline and alarm counts are printed alongside it without checks of their own.
        if (data.getOnlineNum() != null) {
            viewHolder.ll_devices.setVisibility(View.VISIBLE);
            viewHolder.tv_online.setText("在线" + data.getOnlineNum());
            viewHolder.tv_offline.setText("离线" + data.getOfflineNum());
            viewHolder.tv_alarm.setText("告警" + data.getAlarmNum());
        } else {
            viewHolder.ll_devices.setVisibility(View.GONE);
        }

        // The types text is shown as it is. Only null hides the section, so an empty string still
        // shows an empty types row.
        if (data.getCustomerTypes() != null) {
            viewHolder.ll_types.setVisibility(View.VISIBLE);
            viewHolder.tv_types.setText(data.getCustomerTypes());
        } else {
            viewHolder.ll_types.setVisibility(View.GONE);
        }

        // mutate() separates this view's drawable state from other views inflated from the same
        // background, so coloring one row's badge leaves the rest unchanged. An RGB code that
        // Color.parseColor cannot parse makes it throw.
        GradientDrawable myGrad = (GradientDrawable) viewHolder.v_icon.getBackground().mutate();
        myGrad.setColor(Color.parseColor(data.getRgbCode()));
        // Prefers the level name, falls back to the raw level, and hides the section when both are
        // empty.
        if (!Tools.isStringEmpty(data.getDangerLevelName())) {
            viewHolder.ll_danger.setVisibility(View.VISIBLE);
            viewHolder.tv_danger.setText(data.getDangerLevelName());
        } else if (!Tools.isStringEmpty(data.getDangerLevel())) {
            viewHolder.ll_danger.setVisibility(View.VISIBLE);
            viewHolder.tv_danger.setText(data.getDangerLevel());
        } else {
            viewHolder.ll_danger.setVisibility(View.GONE);
        }


    }

    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_name, tv_icon;
        TextView tv_address, tv_status;
        TextView tv_call, tv_bind, tv_alarm, tv_offline, tv_online;
        TextView tv_types;
        TextView tv_danger;
        LinearLayout ll_danger, ll_types, ll_devices;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_call = itemView.findViewById(R.id.tv_call);
            tv_bind = itemView.findViewById(R.id.tv_bind);
            tv_alarm = itemView.findViewById(R.id.tv_alarm);
            tv_offline = itemView.findViewById(R.id.tv_offline);
            tv_online = itemView.findViewById(R.id.tv_online);
            ll_devices = itemView.findViewById(R.id.ll_devices);
            tv_types = itemView.findViewById(R.id.tv_types);
            ll_types = itemView.findViewById(R.id.ll_types);
            tv_danger = itemView.findViewById(R.id.tv_danger);
            ll_danger = itemView.findViewById(R.id.ll_danger);

        }
    }

}

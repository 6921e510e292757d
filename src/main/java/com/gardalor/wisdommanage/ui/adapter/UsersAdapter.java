/*
 * Lists UsersBean entries by reusing the device row layout item_device. It puts the name in the
 * title, the bound-device count in the status field and the mobile number in the field that holds
 * battery level for devices. Tapping the number passes it to Tools.callPhone along with the
 * Activity kept from the constructor.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.UsersBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class UsersAdapter extends BaseRecyclerAdapter<UsersBean, UsersAdapter.AdapterView> {

    public List<UsersBean> getData() {
        return mDatas;
    }

    Activity activity;
    LayoutInflater inflater;

    public UsersAdapter(Activity context) {
        super(context);
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, final UsersBean data) {
        viewHolder.tv_title.setText(data.getName());

        // A count of 3 shows "绑定设备：3台".
        viewHolder.tv_status.setText("绑定设备：" + data.getCount() + "台");
        viewHolder.tv_ele.setText(data.getMobile());
        // The listener is replaced on every bind and captures this row's data, so a recycled row
        // dials the number it now shows.
        viewHolder.tv_ele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.callPhone(activity, data.getMobile());
            }
        });

        // mutate() keeps the white fill from reaching other rows that share the background
        // drawable.
        GradientDrawable myGrad = (GradientDrawable) viewHolder.v_icon.getBackground().mutate();
        myGrad.setColor(Color.parseColor("#ffffff"));
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_title, tv_ele, tv_status, tv_sn;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_ele = itemView.findViewById(R.id.tv_ele);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_sn = itemView.findViewById(R.id.tv_sn);
            // The shared layout's serial-number line has no user counterpart, so it is hidden once
            // when the holder is created.
            tv_sn.setVisibility(View.GONE);
        }
    }
}

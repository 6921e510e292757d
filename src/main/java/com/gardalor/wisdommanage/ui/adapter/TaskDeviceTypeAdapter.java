/*
 * Shows one row per TaskDeviceTypeBean in item_task_device_type: the type name, finished/total
 * progress, normal and abnormal counts and, when an address is present, the address with an
 * optional danger level. onCreateHolder builds HomeView holders for data rows, and onCreateHead
 * wraps a header view in the same holder type. onBind fills each holder and tints its icon with
 * the bean's color code.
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
import com.gardalor.wisdommanage.bean.TaskDeviceTypeBean;
import com.gardalor.wisdommanage.utils.Tools;

public class TaskDeviceTypeAdapter extends BaseRecyclerAdapter<TaskDeviceTypeBean, TaskDeviceTypeAdapter.HomeView> {
    LayoutInflater inflater;

    public TaskDeviceTypeAdapter(Activity con) {
        super(con);
        inflater = LayoutInflater.from(con);
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeView(inflater.inflate(R.layout.item_task_device_type, parent, false));
    }

    @Override
    public void onBind(HomeView viewHolder, int realPosition, final TaskDeviceTypeBean data) {
        viewHolder.tv_name.setText(data.getName());
        // Progress reads finished over total, e.g. 3 finished of 10 gives "进度：3/10".
        viewHolder.tv_progress.setText("进度：" + data.getFinish() + "/" + data.getTotal());
        viewHolder.tv_normal.setText("正常：" + data.getNormal());
        viewHolder.tv_error.setText("异常：" + data.getAbnormal());

        // An empty address hides the address, the danger level and tv_icon together; getAddress()
        // must not be null. The non-empty branch resets each of these views because holders are
        // reused.
        if (data.getAddress().length() == 0) {
            viewHolder.tv_address.setVisibility(View.GONE);
            viewHolder.tv_danger.setVisibility(View.GONE);
            viewHolder.tv_icon.setVisibility(View.GONE);
        } else {
            viewHolder.tv_address.setVisibility(View.VISIBLE);
            viewHolder.tv_address.setText(data.getAddress());
            if (Tools.isStringEmpty(data.getDangerLevel())) {
                viewHolder.tv_danger.setVisibility(View.GONE);
            } else {
                viewHolder.tv_danger.setVisibility(View.VISIBLE);
                viewHolder.tv_danger.setText("危险等级：" + data.getDangerLevel());
            }
            viewHolder.tv_icon.setVisibility(View.VISIBLE);
        }

        // The tint runs on every bind, whichever address branch was taken. mutate() limits it to
        // this row's drawable, and an unparsable getRgbCode() makes parseColor throw
        // IllegalArgumentException.
        GradientDrawable myGrad = (GradientDrawable) viewHolder.v_icon.getBackground().mutate();
        myGrad.setColor(Color.parseColor(data.getRgbCode()));
    }

    @Override
    public HomeView onCreateHead(View headView) {
        // findViewById returns null for any id the header layout lacks, which leaves that holder
        // field null.
        return new HomeView(headView);
    }

    public class HomeView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_icon, tv_name, tv_progress, tv_normal, tv_error, tv_danger, tv_address;

        public HomeView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_progress = itemView.findViewById(R.id.tv_progress);
            tv_normal = itemView.findViewById(R.id.tv_normal);
            tv_error = itemView.findViewById(R.id.tv_error);
            tv_danger = itemView.findViewById(R.id.tv_danger);
            tv_address = itemView.findViewById(R.id.tv_address);
        }
    }
}

/*
 * Binds TaskBean records into item_task rows of a RecyclerView. Each row shows the name, division,
 * start and cut-off dates, a finished-over-total progress label, and an icon whose shape
 * background is tinted with the task's color code. It also exposes the base adapter's data list.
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
import com.gardalor.wisdommanage.bean.TaskBean;

import java.util.List;

/**
 * 任务管理
 */
public class TaskAdapter extends BaseRecyclerAdapter<TaskBean, TaskAdapter.AdapterView> {
    LayoutInflater inflater;

    /**
     * Returns the base adapter's mDatas field itself rather than a copy.
     */
    public List<TaskBean> getData(){
        return mDatas;
    }

    public TaskAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, TaskBean data) {
        viewHolder.tv_name.setText(data.getName());
        viewHolder.tv_address.setText(data.getDivisionName());
        viewHolder.tv_start.setText(data.getStartDate());
        viewHolder.tv_time.setText(data.getCutOffDate());
        // Concatenation with a slash gives labels such as 3/10 for 3 finished out of 10.
        viewHolder.tv_content.setText(data.getFinishNum() + "/" + data.getTotalNum());

        // mutate gives this row its own drawable state, so tinting one icon does not recolor other
        // rows that share the same background resource. The cast requires v_icon's background to
        // be a GradientDrawable.
        GradientDrawable myGrad = (GradientDrawable) viewHolder.v_icon.getBackground().mutate();
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for text it cannot parse.
        myGrad.setColor(Color.parseColor(data.getRgbCode()));
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_icon, tv_name, tv_type, tv_address, tv_content, tv_start, tv_time;
        View v_icon;

        public AdapterView(View itemView) {
            super(itemView);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_start = itemView.findViewById(R.id.tv_start);
            tv_time = itemView.findViewById(R.id.tv_time);
            v_icon = itemView.findViewById(R.id.v_icon);
        }
    }
}

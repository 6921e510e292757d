/*
 * Shows history rows from WorkHistoryData in item_history, each with a time and four counts:
 * checked devices, finished tasks, handled abnormalities and handled alarms. onBind writes the
 * counts and the time, then gives each count's tile a click handler that starts the matching
 * history activity. Every handler passes the row's happen time as both the "start" and "end"
 * extras. onCreateHead wraps a header view in the same HomeView holder.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.WorkHistoryData;
import com.gardalor.wisdommanage.ui.history.HistoryCheckListActivity;
import com.gardalor.wisdommanage.ui.history.HistoryDealAlarmActivity;
import com.gardalor.wisdommanage.ui.history.HistoryDealErrorActivity;
import com.gardalor.wisdommanage.ui.history.HistoryTaskActivity;

public class WorkHistoryAdapter extends BaseRecyclerAdapter<WorkHistoryData, WorkHistoryAdapter.HomeView> {
    LayoutInflater inflater;

    /**
     * Takes an Activity because the click handlers call context.startActivity without
     * FLAG_ACTIVITY_NEW_TASK, which a non-Activity context would require.
     */
    public WorkHistoryAdapter(Activity con) {
        super(con);
        inflater = LayoutInflater.from(con);
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeView(inflater.inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBind(HomeView viewHolder, int realPosition, final WorkHistoryData data) {
        // Prefixing "" yields a String, so the CharSequence overload of setText runs. If a getter
        // returns an int, passing it directly would pick the resource-id overload and look up a
        // string resource instead.
        viewHolder.tv_check.setText("" + data.getCheckDeviceNum());
        viewHolder.tv_task.setText("" + data.getFinishTaskNum());
        viewHolder.tv_error.setText("" + data.getDealAbnormalNum());
        viewHolder.tv_alarm.setText("" + data.getDealAlarmNum());
        viewHolder.tvDate.setText("时间：" + data.getHappenTime());

        // Listeners are set anew on each bind and capture this row's final data, so a recycled
        // holder opens the history for the row it now shows.
        viewHolder.ll_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HistoryTaskActivity.class);
                // Start and end carry the same string, so the target screen receives a range that
                // begins and ends at this row's time.
                intent.putExtra("start", "" + data.getHappenTime());
                intent.putExtra("end", "" + data.getHappenTime());
                context.startActivity(intent);
            }
        });

        viewHolder.ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HistoryCheckListActivity.class);
                intent.putExtra("start", "" + data.getHappenTime());
                intent.putExtra("end", "" + data.getHappenTime());
                context.startActivity(intent);
            }
        });

        viewHolder.ll_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HistoryDealErrorActivity.class);
                intent.putExtra("start", "" + data.getHappenTime());
                intent.putExtra("end", "" + data.getHappenTime());
                context.startActivity(intent);
            }
        });

        viewHolder.ll_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HistoryDealAlarmActivity.class);
                intent.putExtra("start", "" + data.getHappenTime());
                intent.putExtra("end", "" + data.getHappenTime());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public HomeView onCreateHead(View headView) {
        // findViewById returns null for any id the header layout lacks, which leaves the matching
        // field null.
        return new HomeView(headView);
    }

    public class HomeView extends RecyclerView.ViewHolder {
        TextView tvDate, tv_check, tv_task, tv_error, tv_alarm;
        LinearLayout ll_check, ll_task, ll_error, ll_alarm;

        public HomeView(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tv_check = itemView.findViewById(R.id.tv_check);
            tv_task = itemView.findViewById(R.id.tv_task);
            tv_error = itemView.findViewById(R.id.tv_error);
            tv_alarm = itemView.findViewById(R.id.tv_alarm);

            ll_check = itemView.findViewById(R.id.ll_check);
            ll_task = itemView.findViewById(R.id.ll_task);
            ll_error = itemView.findViewById(R.id.ll_error);
            ll_alarm = itemView.findViewById(R.id.ll_alarm);
        }
    }
}

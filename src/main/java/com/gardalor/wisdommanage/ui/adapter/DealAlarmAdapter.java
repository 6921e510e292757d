/*
 * Lists alarm-handling records, each row showing the device type, a status label derived from the
 * deal status code, the alarm time, the address and optional check start and end times. onBind
 * maps the status code to its label, joins the address parts and shows each time row only when its
 * date text is non-empty. getData hands callers the base adapter's list.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.DealAlarmBean;

import java.util.List;

public class DealAlarmAdapter extends BaseRecyclerAdapter<DealAlarmBean, DealAlarmAdapter.AdapterView> {

    LayoutInflater inflater;

    public List<DealAlarmBean> getData() {
        return mDatas;
    }

    public DealAlarmAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_deal, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, final int realPosition, final DealAlarmBean data) {
        viewHolder.tv_type.setText(data.getDeviceType());
        // Status codes are strings. "0" is pending and "3" is in progress, both with the time icon
        // hidden, while "2" is handled with the icon shown. Any other code, such as "1", clears
        // the status text. A null code makes the String switch throw NullPointerException.
        switch (data.getDealStatus()) {
            case "0":
                viewHolder.iv_time.setVisibility(View.GONE);
                viewHolder.tv_status.setText("待处理");
                break;
            case "2":
                viewHolder.iv_time.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText("已处理");
                break;
            case "3":
                viewHolder.iv_time.setVisibility(View.GONE);
                viewHolder.tv_status.setText("处理中");
                break;
            default:
                viewHolder.tv_status.setText("");
                break;
        }
        viewHolder.tv_time.setText(data.getAlarmTime());
        // Name and detail are joined with no separator, so "Block A" and "101" give "Block A101".
        viewHolder.tv_address.setText(data.getAddrName() + data.getAddrDetail());
        // An empty date hides the whole labelled row and blanks its text, so a recycled row does
        // not show the previous record's time. The date must be non-null, because length() is
        // called on it.
        if (data.getCheckStartDate().length() > 0) {
            viewHolder.ll_start.setVisibility(View.VISIBLE);
            viewHolder.tv_start.setText(data.getCheckStartDate());
        } else {
            viewHolder.ll_start.setVisibility(View.GONE);
            viewHolder.tv_start.setText("");
        }
        // The end date follows the same rule independently of the start date, so a record can show
        // a start with no end.
        if (data.getCheckEndDate().length() > 0) {
            viewHolder.ll_end.setVisibility(View.VISIBLE);
            viewHolder.tv_end.setText(data.getCheckEndDate());
        } else {
            viewHolder.ll_end.setVisibility(View.GONE);
            viewHolder.tv_end.setText("");
        }

    }

    public class AdapterView extends RecyclerView.ViewHolder {
        ImageView iv_time;
        TextView tv_type, tv_status, tv_time, tv_address, tv_start, tv_end;
        LinearLayout ll_start, ll_end;

        public AdapterView(View itemView) {
            super(itemView);
            iv_time = itemView.findViewById(R.id.iv_time);

            tv_type = itemView.findViewById(R.id.tv_type);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_start = itemView.findViewById(R.id.tv_start);
            tv_end = itemView.findViewById(R.id.tv_end);
            ll_start = itemView.findViewById(R.id.ll_start);
            ll_end = itemView.findViewById(R.id.ll_end);
        }
    }

}

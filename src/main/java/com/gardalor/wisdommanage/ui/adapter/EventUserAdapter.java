/*
 * Lists EventUserBean items by reusing the item_device layout: the title holds the user name, the
 * battery text view holds the phone number, and tapping that number passes it to Tools.callPhone.
 * The status and identifier views are hidden once in the holder, and the icon background is always
 * painted white.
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
import com.gardalor.wisdommanage.bean.EventUserBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class EventUserAdapter extends BaseRecyclerAdapter<EventUserBean, EventUserAdapter.AdapterView> {
    LayoutInflater inflater;
    /**
     * Stored as an Activity because Tools.callPhone takes one, and it is the same object passed to
     * the base constructor.
     */
    Activity activity;

    public List<EventUserBean> getData() {
        return mDatas;
    }

    public EventUserAdapter(Activity context) {
        super(context);
        activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBind(EventUserAdapter.AdapterView viewHolder, final int realPosition, final EventUserBean data) {
        viewHolder.tv_title.setText(data.getUserName());
        viewHolder.tv_ele.setText(data.getPhone());
        // Set on each bind so that a recycled row dials the phone number of the bean it currently
        // shows.
        viewHolder.tv_ele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.callPhone(activity,data.getPhone());
            }
        });
        // mutate() keeps the white fill from spreading to other views that share the same
        // background drawable.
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
            // Hidden in the holder rather than in onBind because these views never show anything
            // in this list.
            tv_status.setVisibility(View.GONE);
            tv_sn = itemView.findViewById(R.id.tv_sn);
            tv_sn.setVisibility(View.GONE);
        }
    }
}

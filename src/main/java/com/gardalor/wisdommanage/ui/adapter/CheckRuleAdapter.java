/*
 * Shows check rules in a RecyclerView, one row per CheckRuleBean, with the rule name and a
 * creation-time label. The base adapter calls onCreateHolder to inflate item_check_rule and onBind
 * to fill each row. Tapping the row's arrow image opens CheckRuleInfoActivity, passing the rule's
 * name, content and date as Intent extras.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CheckRuleBean;
import com.gardalor.wisdommanage.ui.check.CheckRuleInfoActivity;

public class CheckRuleAdapter extends BaseRecyclerAdapter<CheckRuleBean, CheckRuleAdapter.AdapterView> {

    LayoutInflater inflater;
    /**
     * Kept as an Activity rather than a plain Context because the click handler in onBind calls
     * startActivity on it.
     */
    Activity activity;

    public CheckRuleAdapter(Activity context) {
        super(context);
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_check_rule, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, final int realPosition, final CheckRuleBean data) {
        viewHolder.tv_name.setText(data.getName());
        viewHolder.tv_content.setText("创建时间："+data.getCreateDate());
        // The listener is replaced on every bind, so a recycled holder opens the rule it currently
        // shows rather than the one it was first bound to; data is final so the anonymous class
        // can capture it.
        viewHolder.iv_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentHelp = new Intent(activity, CheckRuleInfoActivity.class);
                // The keys "name", "content" and "date" are how the rule's fields reach
                // CheckRuleInfoActivity, so the receiving screen has to read the same names.
                intentHelp.putExtra("name", data.getName());
                intentHelp.putExtra("content", data.getContent());
                intentHelp.putExtra("date", data.getCreateDate());
                activity.startActivity(intentHelp);
            }
        });
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name, tv_content;
        ImageView iv_in;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_in = itemView.findViewById(R.id.iv_in);
        }
    }

}

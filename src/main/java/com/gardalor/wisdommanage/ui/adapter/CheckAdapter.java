/*
 * Shows check results as cards, one CheckBean per row, with a coloured icon, a status line and
 * optional address, company, content and danger sections. onBind sets each section's visibility
 * afresh, so recycled rows never keep another record's fields.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class CheckAdapter extends BaseRecyclerAdapter<CheckBean, CheckAdapter.AdapterView> {
    LayoutInflater inflater;

    public List<CheckBean> getData() {
        return mDatas;
    }

    public CheckAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_check, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, CheckBean data) {
        // The title joins the user name, a dash, the identification and the identity type, with no
        // separator between the last two.
        viewHolder.tv_name.setText(data.getUserName() + "-" + data.getIdentification() + data.getIdentityTypeStr());
        viewHolder.tv_status.setText(data.getStatusStr());
        // Status 1 is coloured blue2, and every other value is red.
        if (data.getStatus() == 1) {
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.blue2));
        } else {
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
        }
        // The previous status is shown only when it exists and differs from the current one. For
        // example, before 2 and now 1 shows the before text, while before 1 and now 1 hides it.
        if (data.getBeforeStatus() == null||data.getBeforeStatus() == data.getStatus()) {
            viewHolder.ll_beforeStatus.setVisibility(View.GONE);
        } else {
            viewHolder.ll_beforeStatus.setVisibility(View.VISIBLE);
            viewHolder.tv_beforeStatus.setText(data.getBeforeStatusStr());
        }
        viewHolder.tv_type.setText(data.getSensorType());
        // The company line depends on crmName, but the address check below can hide it again.
        if (Tools.isStringEmpty(data.getCrmName())) {
            viewHolder.ll_company.setVisibility(View.GONE);
        } else {
            viewHolder.ll_company.setVisibility(View.VISIBLE);
            viewHolder.tv_company.setText(data.getCrmName());
        }
        // An empty address hides both the address and the company, so a record with a company but
        // no address shows neither. getAddress must not return null, or length() throws.
        if(data.getAddress().length()==0){
            viewHolder.ll_company.setVisibility(View.GONE);
            viewHolder.ll_address.setVisibility(View.GONE);
        }else{
            viewHolder.ll_address.setVisibility(View.VISIBLE);
            viewHolder.tv_address.setText(data.getAddress());
        }
        // The content and danger sections follow the same rule: each is hidden when
        // Tools.isStringEmpty reports its value empty.
        if (Tools.isStringEmpty(data.getContent())) {
            viewHolder.ll_content.setVisibility(View.GONE);
        } else {
            viewHolder.ll_content.setVisibility(View.VISIBLE);
            viewHolder.tv_content.setText(data.getContent());
        }
        if (Tools.isStringEmpty(data.getDangerLevel())) {
            viewHolder.ll_danger.setVisibility(View.GONE);
        } else {
            viewHolder.ll_danger.setVisibility(View.VISIBLE);
            viewHolder.tv_danger.setText(data.getDangerLevel());
        }

        viewHolder.tv_time.setText(data.getCreateDate());
        // Comparing from the literal means a null device type falls to the second label instead of
        // throwing; only type "2" gets the first label.
        if ("2".equals(data.getDeviceType())) {
            viewHolder.tv_icon.setText("物品");
        } else {
            viewHolder.tv_icon.setText("设备");
        }

        // Each row's background drawable is recoloured on its own; getRgbCode must be a colour
        // string Color.parseColor accepts, or binding throws.
        GradientDrawable myGrad = (GradientDrawable) viewHolder.v_icon.getBackground().mutate();
        myGrad.setColor(Color.parseColor(data.getRgbCode()));
    }

    /**
     * Holds the row's views, looked up once, so onBind only sets text, colour and visibility.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_name, tv_icon, tv_status, tv_type,tv_address, tv_content, tv_time, tv_company, tv_danger,tv_beforeStatus;
        LinearLayout ll_address,ll_content, ll_company, ll_danger,ll_beforeStatus;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_address = itemView.findViewById(R.id.tv_address);
            ll_address = itemView.findViewById(R.id.ll_address);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_content = itemView.findViewById(R.id.ll_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_company = itemView.findViewById(R.id.tv_company);
            ll_company = itemView.findViewById(R.id.ll_company);
            tv_danger = itemView.findViewById(R.id.tv_danger);
            ll_danger = itemView.findViewById(R.id.ll_danger);
            tv_beforeStatus = itemView.findViewById(R.id.tv_beforeStatus);
            ll_beforeStatus = itemView.findViewById(R.id.ll_beforeStatus);
        }
    }
}

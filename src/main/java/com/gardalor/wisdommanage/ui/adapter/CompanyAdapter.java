/*
 * Binds CompanyBean rows into the item_customer layout, which here serves both enterprise and
 * individual entries. onBind picks the display name, call number and badge text by whether a unit
 * name is present. It then tints the badge circle from the bean's RGB code and shows a danger
 * level when one is known. The holder hides the status, device, binding and type sections once at
 * creation, because onBind in this adapter does not use them.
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
import com.gardalor.wisdommanage.bean.CompanyBean;
import com.gardalor.wisdommanage.utils.Tools;

public class CompanyAdapter extends BaseRecyclerAdapter<CompanyBean, CompanyAdapter.AdapterView> {

    LayoutInflater inflater;
    Activity activity;

    public CompanyAdapter(Activity context) {
        super(context);
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_customer, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, final int realPosition, final CompanyBean data) {
        // A non-null unit name marks an enterprise record, which shows that name, dials the cell
        // phone and labels the badge as enterprise. Otherwise the record is treated as a user, and
        // the customer name and phone are used. Both branches set a new listener, so a recycled
        // row never keeps a previous row's number.
        if (data.getUnitName() != null) {
            viewHolder.tv_name.setText(data.getUnitName());
            viewHolder.tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.callPhone(activity, data.getCellTelPhone());
                }
            });
            viewHolder.tv_icon.setText("企业");
        } else {
            viewHolder.tv_name.setText(data.getCustomerName());
            viewHolder.tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.callPhone(activity, data.getPhone());
                }
            });
            viewHolder.tv_icon.setText("用户");
        }
        // mutate() gives this view its own drawable state, so setColor does not recolor every view
        // inflated from the same background resource. getRgbCode must be a string Color.parseColor
        // accepts, such as "#FF0000"; for any other string parseColor throws
        // IllegalArgumentException.
        GradientDrawable myGrad = (GradientDrawable) viewHolder.v_icon.getBackground().mutate();
        myGrad.setColor(Color.parseColor(data.getRgbCode()));

        // The two parts are joined with a slash. A null part prints as the text "null", so a
        // missing detail gives "District/null".
        viewHolder.tv_address.setText(data.getAddrName() + "/" + data.getAddrDetail());

        // The readable level name wins over the raw level. For example, an empty name with level
        // "2" shows "2", and both empty hide the section. Each branch sets visibility explicitly
        // so a recycled row does not keep a stale danger label.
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
        TextView tv_call, tv_bind;
        TextView tv_danger;
        LinearLayout ll_danger, ll_types, ll_devices;

        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_call = itemView.findViewById(R.id.tv_call);
            tv_status = itemView.findViewById(R.id.tv_status);
            ll_devices = itemView.findViewById(R.id.ll_devices);
            tv_bind = itemView.findViewById(R.id.tv_bind);
            ll_types = itemView.findViewById(R.id.ll_types);
            tv_danger = itemView.findViewById(R.id.tv_danger);
            ll_danger = itemView.findViewById(R.id.ll_danger);
            // Hidden once here rather than in onBind because nothing in this adapter shows these
            // views again, so the hidden state survives recycling.
            tv_status.setVisibility(View.GONE);
            ll_devices.setVisibility(View.GONE);
            tv_bind.setVisibility(View.GONE);
            ll_types.setVisibility(View.GONE);

        }
    }

}

/*
 * Connects CheckDetailActivity's annotated fields and click handler to the inflated layout. The
 * constructor finds each id in source, checks it against the field's type and stores it on target.
 * It also gives the four clickable views listeners that forward to target.onClick. Those four
 * views are held here so that unbind, which expects the constructor to have run, can clear every
 * view field on the target and then detach their listeners.
 */
package com.gardalor.wisdommanage.ui.check;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

/**
 * Generic in T, so a subclass of CheckDetailActivity can reuse this binding.
 */
public class CheckDetailActivity_ViewBinding<T extends CheckDetailActivity> extends AActivity_ViewBinding<T> {
    /**
     * These references exist only so unbind can remove the click listeners; tv_report, tv_deal and
     * rl_more have no field on the activity.
     */
    private View viewTvR;
    private View viewTvReport;
    private View viewTvDeal;
    private View viewRlMore;

    @UiThread
    public CheckDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);
        // tv_r is both a field and a click target, so it is fetched once as a plain View, cast for
        // the field and then given a listener. The description string is what the error names if
        // the id is missing.
        View view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        viewTvR = view;
        // The debouncing listener drops a click that comes too close after one already handled, so
        // a quick double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each lookup throws, naming the field, if the layout lacks the id or the view is not of
        // the requested type.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.lay_type = Utils.findRequiredViewAsType(source, R.id.lay_type, "field 'lay_type'", LinearLayout.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_leader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tv_leader'", TextView.class);
        target.lay_leader = Utils.findRequiredViewAsType(source, R.id.lay_leader, "field 'lay_leader'", LinearLayout.class);
        target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
        target.ll_dealInfo = Utils.findRequiredViewAsType(source, R.id.ll_dealInfo, "field 'll_dealInfo'", LinearLayout.class);
        target.tv_dealMan = Utils.findRequiredViewAsType(source, R.id.tv_dealMan, "field 'tv_dealMan'", TextView.class);
        target.tv_dealTime = Utils.findRequiredViewAsType(source, R.id.tv_dealTime, "field 'tv_dealTime'", TextView.class);
        target.tv_dealContent = Utils.findRequiredViewAsType(source, R.id.tv_dealContent, "field 'tv_dealContent'", TextView.class);
        target.tv_dealLeader = Utils.findRequiredViewAsType(source, R.id.tv_dealLeader, "field 'tv_dealLeader'", TextView.class);
        target.lay_dealLeader = Utils.findRequiredViewAsType(source, R.id.lay_dealLeader, "field 'lay_dealLeader'", LinearLayout.class);
        target.ll_dealImg = Utils.findRequiredViewAsType(source, R.id.ll_dealImg, "field 'll_dealImg'", LinearLayout.class);
        target.gridview_deal = Utils.findRequiredViewAsType(source, R.id.gridview_deal, "field 'gridview_deal'", GridView.class);
        target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
        target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
        target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
        // v_icon is declared as a plain View, so it needs no cast.
        target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
        // The remaining click targets have no field; each listener calls the same onClick, which
        // chooses the action by view id.
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
        viewTvReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deal, "method 'onClick'");
        viewTvDeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_more, "method 'onClick'");
        viewRlMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before the superclass unbind runs, so its fields can still
        // be cleared afterward.
        T target = this.target;
        super.unbind();

        target.tv_r = null;
        target.tv_name = null;
        target.tv_status = null;
        target.tv_sn = null;
        target.tv_type = null;
        target.lay_type = null;
        target.tv_company = null;
        target.tv_address = null;
        target.tv_man = null;
        target.tv_time = null;
        target.tv_content = null;
        target.tv_leader = null;
        target.lay_leader = null;
        target.ll_img = null;
        target.gridview = null;
        target.ll_btn = null;
        target.ll_dealInfo = null;
        target.tv_dealMan = null;
        target.tv_dealTime = null;
        target.tv_dealContent = null;
        target.tv_dealLeader = null;
        target.lay_dealLeader = null;
        target.ll_dealImg = null;
        target.gridview_deal = null;
        target.tv_icon = null;
        target.tv_danger = null;
        target.lay_danger = null;
        target.v_icon = null;

        // Removing the listeners stops a late click from reaching the activity after its views
        // have been released.
        viewTvR.setOnClickListener(null);
        viewTvR = null;
        viewTvReport.setOnClickListener(null);
        viewTvReport = null;
        viewTvDeal.setOnClickListener(null);
        viewTvDeal = null;
        viewRlMore.setOnClickListener(null);
        viewRlMore = null;
    }
}

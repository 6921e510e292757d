/*
 * Binds a CompanyDetailActivity: twenty-one views are assigned to its fields, and eight views
 * forward taps to its onClick(View) through debounced listeners. ivR and ll_tip are the two views
 * that are both fields and click sources. ll_law, ll_card, ll_goods, ll_devices, ll_historyCheck
 * and iv_call are clickable but held only in this binding. Each lookup in source is checked for
 * presence and type, so a layout missing any of these ids stops construction with an exception.
 * unbind first clears the activity's fields, then detaches all eight listeners and drops this
 * binding's own references.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CompanyDetailActivity_ViewBinding<T extends CompanyDetailActivity> extends AActivity_ViewBinding<T> {
  /**
   * There is one field per clickable view, in the order the listeners are attached; unbind needs
   * them because six of these views have no field on the activity.
   */
  private View view2131296687;

  private View view2131296507;

  private View view2131296504;

  private View view2131296500;

  private View view2131296502;

  private View view2131296501;

  private View view2131296503;

  private View view2131296497;

  @UiThread
  public CompanyDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_r is both stored as ivR and made clickable, so the lookup's description names the field
    // and onClick together for the error message.
    view = Utils.findRequiredView(source, R.id.iv_r, "field 'ivR' and method 'onClick'");
    target.ivR = Utils.castView(view, R.id.iv_r, "field 'ivR'", ImageView.class);
    view2131296687 = view;
    // The anonymous listener captures the final target and forwards the view it receives, leaving
    // onClick to work out which of the eight views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // ll_tip must be a LinearLayout; castView throws before its listener is set if the layout puts
    // another widget under that id.
    view = Utils.findRequiredView(source, R.id.ll_tip, "field 'll_tip' and method 'onClick'");
    target.ll_tip = Utils.castView(view, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_leader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tv_leader'", TextView.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.tv_securityUser = Utils.findRequiredViewAsType(source, R.id.tv_securityUser, "field 'tv_securityUser'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    target.lay_leader = Utils.findRequiredViewAsType(source, R.id.lay_leader, "field 'lay_leader'", LinearLayout.class);
    target.ll_types = Utils.findRequiredViewAsType(source, R.id.ll_types, "field 'll_types'", LinearLayout.class);
    target.tv_types = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tv_types'", TextView.class);
    // v_icon is typed as View, so any widget under that id passes the cast.
    target.v_icon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'v_icon'", View.class);
    target.ll_securityUser = Utils.findRequiredViewAsType(source, R.id.ll_securityUser, "field 'll_securityUser'", LinearLayout.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    // From here on each clickable view is kept only in this binding, and its description mentions
    // the method alone since no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_law, "method 'onClick'");
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'onClick'");
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debounce flag is shared by all DebouncingOnClickListener instances, so after a tap on
      // ll_card a tap on another of these views is ignored until the posted re-enable runnable has
      // run.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods, "method 'onClick'");
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_devices, "method 'onClick'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_historyCheck, "method 'onClick'");
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClick'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the twenty-one clears below go through this local.
    T target = this.target;
    super.unbind();
    target.llTitle = null;
    target.ivL = null;
    target.tvTitle = null;
    target.ivR = null;
    target.scrollView = null;
    target.ll_list = null;
    target.tv_name = null;
    target.tvAddress = null;
    target.tv_time = null;
    target.tv_status = null;
    target.ll_tip = null;
    target.tv_leader = null;
    target.tv_danger = null;
    target.tv_securityUser = null;
    target.lay_danger = null;
    target.lay_leader = null;
    target.ll_types = null;
    target.tv_types = null;
    target.v_icon = null;
    target.ll_securityUser = null;
    target.tv_icon = null;

    // Detaching each listener drops the view's reference to the anonymous class and, through it,
    // to target; the fields are then nulled so this binding no longer holds the views.
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}

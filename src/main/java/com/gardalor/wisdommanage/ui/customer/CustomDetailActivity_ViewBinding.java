/*
 * Binds a CustomDetailActivity: twenty-two views are looked up in source and assigned to its
 * fields, and ten views forward taps through debounced listeners to the activity's single
 * onClick(View). Three of the clickable views (ivR, ll_company, ll_tip) are also activity fields;
 * the other seven are held only in this binding's private fields. Lookups run top to bottom, and
 * the first missing or mistyped view throws out of the constructor, leaving earlier assignments in
 * place. unbind clears the twenty-two fields, then detaches and forgets the ten listeners in the
 * order they were attached.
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

public class CustomDetailActivity_ViewBinding<T extends CustomDetailActivity> extends AActivity_ViewBinding<T> {
  /**
   * There are ten references, one per clickable view; unbind uses them to remove listeners without
   * another lookup, and for seven views they are the only handle.
   */
  private View view2131296687;

  private View view2131296470;

  private View view2131296507;

  private View view2131296497;

  private View view2131296501;

  private View view2131296515;

  private View view2131296502;

  private View view2131296514;

  private View view2131296503;

  private View view2131296504;

  @UiThread
  public CustomDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.v_icon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'v_icon'", View.class);
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    // A single findRequiredView result is cast into ivR and also kept in view2131296687, so both
    // roles refer to the same object.
    view = Utils.findRequiredView(source, R.id.iv_r, "field 'ivR' and method 'onClick'");
    target.ivR = Utils.castView(view, R.id.iv_r, "field 'ivR'", ImageView.class);
    view2131296687 = view;
    // Taps reach target.onClick with the tapped view, so that method must tell ivR from the nine
    // other sources, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_types = Utils.findRequiredViewAsType(source, R.id.ll_types, "field 'll_types'", LinearLayout.class);
    // ll_company is a LinearLayout field that is also clickable; castView throws if the layout
    // uses a different class under that id.
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'll_company' and method 'onClick'");
    target.ll_company = Utils.castView(view, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_types = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tv_types'", TextView.class);
    // ll_userName and tv_userName are required like every other lookup, so the layout must contain
    // both ids or construction fails here.
    target.ll_userName = Utils.findRequiredViewAsType(source, R.id.ll_userName, "field 'll_userName'", LinearLayout.class);
    target.ll_securityUser = Utils.findRequiredViewAsType(source, R.id.ll_securityUser, "field 'll_securityUser'", LinearLayout.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_securityUser = Utils.findRequiredViewAsType(source, R.id.tv_securityUser, "field 'tv_securityUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tip, "field 'll_tip' and method 'onClick'");
    target.ll_tip = Utils.castView(view, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining seven clickable views have no activity field; each is stored only so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClick'");
    view2131296497 = view;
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
    // The debounce is shared across every DebouncingOnClickListener, so a tap here is ignored if
    // any other debounced view was tapped before the re-enable runnable ran.
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onClick'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    view = Utils.findRequiredView(source, R.id.ll_historyDeal, "method 'onClick'");
    view2131296514 = view;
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
    view = Utils.findRequiredView(source, R.id.ll_law, "method 'onClick'");
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the clears below reach the activity through this local.
    T target = this.target;
    super.unbind();
    target.tvAddress = null;
    target.lay_danger = null;
    target.tv_danger = null;
    target.tv_icon = null;
    target.ll_list = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.scrollView = null;
    target.tv_status = null;
    target.tv_time = null;
    target.tv_name = null;
    target.v_icon = null;
    target.ivL = null;
    target.ivR = null;
    target.ll_types = null;
    target.ll_company = null;
    target.tv_types = null;
    target.ll_userName = null;
    target.ll_securityUser = null;
    target.tv_userName = null;
    target.tv_securityUser = null;
    target.ll_tip = null;

    // Listener removal runs once per stored view; because each listener holds target, clearing
    // them lets the views stop referencing the activity.
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}

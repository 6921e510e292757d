/*
 * Binds TaskDeviceListActivity's annotated fields to views found in the layout. It forwards clicks
 * on the scan icon, the tip and both tabs to the activity's onClick. The constructor looks up each
 * required view and keeps the clickable ones in fields. unbind later clears the target's view
 * fields and detaches those listeners, so it must follow the constructor on the same instance.
 */
package com.gardalor.wisdommanage.ui.task;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class TaskDeviceListActivity_ViewBinding<T extends TaskDeviceListActivity> extends AActivity_ViewBinding<T>{
  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131624416;
  private View view2131624231;
  private View view2131624362;
  private View view2131624364;

  @UiThread
  public TaskDeviceListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // lacking one of these views fails at bind time rather than later.
    target.ivR = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_r, "field 'ivR' and method 'onClick'"), R.id.iv_r, "field 'ivR'", ImageView.class);
    view2131624416 = view;
    // Rapid repeated taps are collapsed into one onClick call, so one tap opens the scanner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tip, "field 'll_tip' and method 'onClick'");
    target.ll_tip = Utils.castView(view, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    view2131624231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_customer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
    // lay_device and lay_goods have no fields in the activity; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.lay_device, "method 'onClick'");
    view2131624362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_goods, "method 'onClick'");
    view2131624364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, so the nulling below still reaches the
    // activity.
    T target = (T) this.target;
    super.unbind();

    target.ivR = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.ll_tip = null;
    target.ll_customer = null;
    target.tv_name = null;
    target.tv_icon = null;
    target.tv_danger = null;
    target.tv_address = null;
    target.tv_device = null;
    target.tv_goods = null;
    target.v_icon = null;

    // Removing each listener drops its reference to the activity along with the view.
    view2131624416.setOnClickListener(null);
    view2131624416 = null;
    view2131624231.setOnClickListener(null);
    view2131624231 = null;
    view2131624362.setOnClickListener(null);
    view2131624362 = null;
    view2131624364.setOnClickListener(null);
    view2131624364 = null;
  }
}

/*
 * Binds SelectActivity's header button and detail views, and sends clicks on the button to the
 * activity's onClick through ButterKnife's debouncing listener, which drops repeat clicks arriving
 * before the next frame. The button view is kept in viewTvR so unbind can detach that listener
 * after clearing the activity's fields.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class SelectActivity_ViewBinding<T extends SelectActivity> extends AActivity_ViewBinding<T> {
  private View viewTvR;

  @UiThread
  public SelectActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // One lookup serves both the field and the click binding, so its error text names both.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onClick'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    viewTvR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvR = null;
    target.tv_name = null;
    target.tv_sn = null;
    target.tv_addr = null;
    target.listview = null;

    // Detaching the listener drops the anonymous class's hold on the activity through the final
    // target.
    viewTvR.setOnClickListener(null);
    viewTvR = null;
  }
}

/*
 * Wires a DeviceDetailActivity: nine display views are assigned straight to its fields, and tv_r,
 * tv_error, rl_help and ll_heart each get a debounced listener that forwards to the activity's
 * shared onClick(View). Only tv_r is both stored on the activity and clickable; the other three
 * clickable views live only in this binding's private fields. The constructor throws at the first
 * missing or wrongly typed view, leaving earlier fields already set. unbind nulls the ten activity
 * fields and then removes all four listeners.
 */
package com.gardalor.wisdommanage.ui.check;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class DeviceDetailActivity_ViewBinding<T extends DeviceDetailActivity> extends AActivity_ViewBinding<T> {
  private View view2131296686;

  private View view2131296477;

  private View view2131296494;

  private View view2131296559;

  @UiThread
  public DeviceDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // One lookup serves both roles: the same View is cast into tv_r for the activity and kept in
    // view2131296686 so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view2131296686 = view;
    // DebouncingOnClickListener ignores further taps until a runnable it posts after the first tap
    // has run on the main thread; the flag is static, so a tap on one debounced view also blocks
    // the others for that interval.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_heart, "method 'onClick'");
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind expects the constructor to have finished, since it calls setOnClickListener on all
    // four stored views; removing each listener drops the view's reference to target.
    T target = this.target;
    super.unbind();
    target.ivL = null;
    target.iv_type = null;
    target.tv_sn = null;
    target.tv_status = null;
    target.gridview = null;
    target.tv_location = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvArea = null;
    target.tv_r = null;

    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
  }
}

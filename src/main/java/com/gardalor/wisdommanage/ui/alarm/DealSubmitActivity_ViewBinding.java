/*
 * Binds a DealSubmitActivity's form to its fields: labels, warning and danger icons, an input box,
 * a grid and several containers. Clicks on six views go to the target's single onClick through
 * debouncing listeners. Two of those views, ll_warning and iv_r, are also stored in target fields.
 * The other four, btn_ok, ll_danger, btn_next and rl_help, are held only by this binding. unbind
 * runs the superclass unbind, nulls all eighteen target fields, then detaches the six listeners in
 * the order they were attached.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class DealSubmitActivity_ViewBinding<T extends DealSubmitActivity> extends AActivity_ViewBinding<T> {
  /**
   * The six view fields below hold the click sources in attach order: ll_warning, iv_r, btn_ok,
   * ll_danger, btn_next, rl_help. unbind needs each one to remove its listener.
   */
  private View view2131296523;

  private View view2131296687;

  private View view2131296519;

  private View view2131296520;

  private View view2131296487;

  private View view2131296494;

  @UiThread
  public DealSubmitActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_types = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tv_types'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // findRequiredView fetches the view once, and castView checks that it is a LinearLayout. The
    // same object is then both the activity's field and the listener holder kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_warning, "field 'll_warning' and method 'onClick'");
    target.ll_warning = Utils.castView(view, R.id.ll_warning, "field 'll_warning'", LinearLayout.class);
    view2131296523 = view;
    // All six listeners forward to one onClick, so that method must branch on the view it receives
    // to tell, for example, ll_warning from btn_ok.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_warning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tv_warning'", TextView.class);
    target.iv_warning = Utils.findRequiredViewAsType(source, R.id.iv_warning, "field 'iv_warning'", ImageView.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.iv_danger = Utils.findRequiredViewAsType(source, R.id.iv_danger, "field 'iv_danger'", ImageView.class);
    // The id is iv_r but the field is ivR. The failure message names 'ivR', so a missing view
    // points at the field.
    view = Utils.findRequiredView(source, R.id.iv_r, "field 'ivR' and method 'onClick'");
    target.ivR = Utils.castView(view, R.id.iv_r, "field 'ivR'", ImageView.class);
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here through llTempList are fields only. No listener is attached, so any
    // behaviour on them is up to the activity.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.layNext = Utils.findRequiredViewAsType(source, R.id.lay_next, "field 'layNext'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tv_opTitle = Utils.findRequiredViewAsType(source, R.id.tv_opTitle, "field 'tv_opTitle'", TextView.class);
    target.ll_types = Utils.findRequiredViewAsType(source, R.id.ll_types, "field 'll_types'", LinearLayout.class);
    target.llTempList = Utils.findRequiredViewAsType(source, R.id.ll_tempList, "field 'llTempList'", LinearLayout.class);
    // btn_ok has no field on the target. After binding it is reachable only through view2131296519
    // and as the argument to onClick.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike ll_warning, ll_danger gets no field, while tv_danger and iv_danger above do. The
    // container itself is seen only through onClick.
    view = Utils.findRequiredView(source, R.id.ll_danger, "method 'onClick'");
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view2131296487 = view;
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
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind(), so the eighteen fields below can still be cleared
    // whatever the superclass does with its reference.
    T target = this.target;
    super.unbind();
    target.tv_name = null;
    target.tv_type = null;
    target.tv_time = null;
    target.tv_address = null;
    target.tv_types = null;
    target.tv_tip = null;
    target.ll_warning = null;
    target.tv_warning = null;
    target.iv_warning = null;
    target.tv_danger = null;
    target.iv_danger = null;
    target.ivR = null;
    target.et_content = null;
    target.layNext = null;
    target.gridview = null;
    target.tv_opTitle = null;
    target.ll_types = null;
    target.llTempList = null;

    // Each listener is removed and its holder nulled. A second unbind fails at this point because
    // these fields are already null.
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
  }
}

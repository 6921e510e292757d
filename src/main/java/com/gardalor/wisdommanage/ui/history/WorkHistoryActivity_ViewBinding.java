/*
 * Binds a WorkHistoryActivity: twelve views, among them the ColumnChartView chart and the text
 * views tv_day, tv_week, tv_mouth and tv_year, are assigned to its fields. Four layouts, lay_day,
 * lay_week, lay_mouth and lay_year, forward taps to its onClick(View) through debounced listeners.
 * These four tappable layouts have no activity fields and are held only in this binding. unbind
 * nulls the twelve fields, then detaches and forgets the four listeners.
 */
package com.gardalor.wisdommanage.ui.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;
import lecho.lib.hellocharts.view.ColumnChartView;

public class WorkHistoryActivity_ViewBinding<T extends WorkHistoryActivity> extends AActivity_ViewBinding<T> {
  /**
   * There is one field per tappable layout, needed because unbind cannot reach these views through
   * the activity.
   */
  private View view2131296409;

  private View view2131296411;

  private View view2131296413;

  private View view2131296415;

  @UiThread
  public WorkHistoryActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_r is stored as tvR only; no listener is set on it here, so taps on it do not reach
    // onClick through this binding.
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.v_line = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'v_line'", View.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
    // chart must be a ColumnChartView or a subclass; the lookup throws otherwise.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", ColumnChartView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_mouth = Utils.findRequiredViewAsType(source, R.id.tv_mouth, "field 'tv_mouth'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_day, "method 'onClick'");
    view2131296409 = view;
    // All four listeners call the same onClick, which must tell lay_day, lay_week, lay_mouth and
    // lay_year apart by the view it receives; the shared debounce means a quick tap on a second
    // layout is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_week, "method 'onClick'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_mouth, "method 'onClick'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_year, "method 'onClick'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the twelve clears act on this local.
    T target = this.target;
    super.unbind();
    target.llTitle = null;
    target.tvTitle = null;
    target.tvR = null;
    target.v_line = null;
    target.ll_null = null;
    target.tv_location = null;
    target.tv_typeName = null;
    target.chart = null;
    target.tv_day = null;
    target.tv_week = null;
    target.tv_mouth = null;
    target.tv_year = null;

    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
  }
}

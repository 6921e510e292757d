/*
 * Binds the chart screen's views to fields of an AlarmDataChartsActivity target, and releases them
 * again. The constructor looks up each id in the source view and casts it to the field's type;
 * unbind clears the same fields. The superclass binding runs first in both directions, so its
 * fields are bound before these and released before these are cleared.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import lecho.lib.hellocharts.view.LineChartView;

public class AlarmDataChartsActivity_ViewBinding<T extends AlarmDataChartsActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public AlarmDataChartsActivity_ViewBinding(T target, View source) {
    // Lets the base binding fill the fields it handles before this class fills its own.
    super(target, source);

    // Each lookup fails at once, with a message naming the field, if the layout lacks the id or
    // the view has another type. So a layout change that drops one of these ids breaks the screen
    // when it opens, not later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChartView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_valueT = Utils.findRequiredViewAsType(source, R.id.tv_valueT, "field 'tv_valueT'", TextView.class);
    target.tv_value1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tv_value1'", TextView.class);
    target.tv_value2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tv_value2'", TextView.class);
    target.tv_value3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'tv_value3'", TextView.class);
    target.tv_value4 = Utils.findRequiredViewAsType(source, R.id.tv_value4, "field 'tv_value4'", TextView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.ll_values = Utils.findRequiredViewAsType(source, R.id.ll_values, "field 'll_values'", LinearLayout.class);
    target.ll_value1 = Utils.findRequiredViewAsType(source, R.id.ll_value1, "field 'll_value1'", LinearLayout.class);
    target.ll_value2 = Utils.findRequiredViewAsType(source, R.id.ll_value2, "field 'll_value2'", LinearLayout.class);
    target.ll_value3 = Utils.findRequiredViewAsType(source, R.id.ll_value3, "field 'll_value3'", LinearLayout.class);
    target.ll_value4 = Utils.findRequiredViewAsType(source, R.id.ll_value4, "field 'll_value4'", LinearLayout.class);
    // The divider is kept as a plain View, so no cast is needed.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so the clearing below still has it whatever
    // super.unbind() does to the field.
    T target = this.target;
    super.unbind();

    // Every field set in the constructor is cleared here. A field added above needs a matching
    // line here, so the activity does not keep the views after unbinding.
    target.tvTitle = null;
    target.llTitle = null;
    target.tv_typeName = null;
    target.tv_location = null;
    target.lineChart = null;
    target.tv_value = null;
    target.tv_valueT = null;
    target.tv_value1 = null;
    target.tv_value2 = null;
    target.tv_value3 = null;
    target.tv_value4 = null;
    target.ll_null = null;
    target.ll_values = null;
    target.ll_value1 = null;
    target.ll_value2 = null;
    target.ll_value3 = null;
    target.ll_value4 = null;
    target.v_line = null;
  }
}

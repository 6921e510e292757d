/*
 * Looks up the alarm chart screen's views by id and stores them in the target activity's fields,
 * then hooks four tab layouts to the activity's onClick; unbind reverses both. The constructor
 * must run on the UI thread after the layout is inflated, since each lookup fails when its id is
 * absent or of another type. The four click views are kept in this binding's own fields because
 * the activity has none for them, and unbind needs them to remove the listeners.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import lecho.lib.hellocharts.view.LineChartView;

public class AlarmDataChartsEleActivity_ViewBinding<T extends AlarmDataChartsEleActivity> extends AActivity_ViewBinding<T> {

    /**
     * Each findRequiredViewAsType call finds the view under source and casts it to the given
     * class. The quoted string names the field in the exception ButterKnife throws when the view
     * is missing, so a layout lacking, say, R.id.tv_value3 fails here rather than later with a
     * null field.
     */
    @UiThread
    public AlarmDataChartsEleActivity_ViewBinding(final T target, View source) {
        // Java requires the base binding to run first; the lookups below then fill only this
        // screen's fields.
        super(target, source);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);

        target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChartView.class);

        target.tv_valueT = Utils.findRequiredViewAsType(source, R.id.tv_valueT, "field 'tv_valueT'", TextView.class);
        target.tv_valueT1 = Utils.findRequiredViewAsType(source, R.id.tv_valueT1, "field 'tv_valueT1'", TextView.class);
        target.tv_valueT2 = Utils.findRequiredViewAsType(source, R.id.tv_valueT2, "field 'tv_valueT2'", TextView.class);
        target.tv_valueT3 = Utils.findRequiredViewAsType(source, R.id.tv_valueT3, "field 'tv_valueT3'", TextView.class);
        target.tv_valueT4 = Utils.findRequiredViewAsType(source, R.id.tv_valueT4, "field 'tv_valueT4'", TextView.class);
        target.tv_valueT5 = Utils.findRequiredViewAsType(source, R.id.tv_valueT5, "field 'tv_valueT5'", TextView.class);

        target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
        target.tv_value1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tv_value1'", TextView.class);
        target.tv_value2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tv_value2'", TextView.class);
        target.tv_value3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'tv_value3'", TextView.class);
        target.tv_value4 = Utils.findRequiredViewAsType(source, R.id.tv_value4, "field 'tv_value4'", TextView.class);
        target.tv_value5 = Utils.findRequiredViewAsType(source, R.id.tv_value5, "field 'tv_value5'", TextView.class);

        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        target.ll_values = Utils.findRequiredViewAsType(source, R.id.ll_values, "field 'll_values'", LinearLayout.class);
        target.ll_value = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'll_value'", LinearLayout.class);
        target.ll_value1 = Utils.findRequiredViewAsType(source, R.id.ll_value1, "field 'll_value1'", LinearLayout.class);
        target.ll_value2 = Utils.findRequiredViewAsType(source, R.id.ll_value2, "field 'll_value2'", LinearLayout.class);
        target.ll_value3 = Utils.findRequiredViewAsType(source, R.id.ll_value3, "field 'll_value3'", LinearLayout.class);
        target.ll_value4 = Utils.findRequiredViewAsType(source, R.id.ll_value4, "field 'll_value4'", LinearLayout.class);
        target.ll_value5 = Utils.findRequiredViewAsType(source, R.id.ll_value5, "field 'll_value5'", LinearLayout.class);
        // v_line is bound without a type, so the field receives a plain View.
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");

        target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
        target.tv_e = Utils.findRequiredViewAsType(source, R.id.tv_e, "field 'tv_e'", TextView.class);
        target.tv_v = Utils.findRequiredViewAsType(source, R.id.tv_v, "field 'tv_v'", TextView.class);
        target.tv_p = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'tv_p'", TextView.class);


        // The same local variable is reused for the four tab layouts, and each is also saved in a
        // field so unbind can detach it. All four forward to the single target.onClick, which has
        // to tell them apart by the clicked view's id.
        View view = Utils.findRequiredView(source, R.id.lay_t, "method 'onClick'");
        layTView = view;
        // DebouncingOnClickListener ignores a further click that arrives before the main thread
        // re-enables it, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_e, "method 'onClick'");
        layEView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_v, "method 'onClick'");
        layVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_p, "method 'onClick'");
        layPView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * The target is read into a local before super.unbind(), so the field clearing below does not
     * rely on this.target afterwards. unbind is meant to be called once: a second call reaches
     * layTView after it was set to null.
     */
    @Override
    public void unbind() {
        T target = (T) this.target;
        super.unbind();

        target.tvTitle = null;
        target.llTitle = null;

        target.tv_typeName = null;
        target.tv_location = null;

        target.ll_tab = null;
        target.lineChart = null;

        target.tv_valueT = null;
        target.tv_valueT1 = null;
        target.tv_valueT2 = null;
        target.tv_valueT3 = null;
        target.tv_valueT4 = null;
        target.tv_valueT5 = null;

        target.tv_value = null;
        target.tv_value1 = null;
        target.tv_value2 = null;
        target.tv_value3 = null;
        target.tv_value4 = null;
        target.tv_value5 = null;
        target.ll_null = null;

        target.ll_values = null;
        target.ll_value = null;
        target.ll_value1 = null;
        target.ll_value2 = null;
        target.ll_value3 = null;
        target.ll_value4 = null;
        target.ll_value5 = null;
        target.v_line = null;

        target.tv_t = null;
        target.tv_e = null;
        target.tv_v = null;
        target.tv_p = null;

        // Removing each listener drops the anonymous class that holds target, so the views no
        // longer keep the activity reachable; only then is the view reference itself cleared.
        layTView.setOnClickListener(null);
        layTView = null;
        layEView.setOnClickListener(null);
        layEView = null;

        layVView.setOnClickListener(null);
        layVView = null;

        layPView.setOnClickListener(null);
        layPView = null;

    }

    /**
     * Click views kept only by this binding, set in the constructor and nulled in unbind.
     */
    private View layTView;
    private View layEView;
    private View layVView;
    private View layPView;
}

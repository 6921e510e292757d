/*
 * Binds a DeviceChartsActivity's two pie charts, seven clickable TextViews, four LinearLayout
 * containers, title layout and icon to its fields, and sends taps on the seven TextViews to the
 * activity's single onClick. The constructor runs on the UI thread after the base binding. Every
 * lookup throws if the id is missing or the view has a different type. The tapped views are also
 * kept in private fields, so unbind can remove their listeners after nulling the activity fields.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;
import lecho.lib.hellocharts.view.PieChartView;

public class DeviceChartsActivity_ViewBinding<T extends DeviceChartsActivity> extends AActivity_ViewBinding<T> {
  /**
   * These seven fields hold tv_smoke, tv_gas, tv_power, tv_little, tv_online, tv_offline and
   * tv_alarm, in that order. They are used only so unbind can detach each listener.
   */
  private View view2131296549;

  private View view2131296550;

  private View view2131296551;

  private View view2131296552;

  private View view2131296555;

  private View view2131296556;

  private View view2131296557;

  @UiThread
  public DeviceChartsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each clickable label follows the same steps: find it as a plain View, cast it to TextView
    // for the activity field, keep the raw View for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_smoke, "field 'tv_smoke' and method 'onClick'");
    target.tv_smoke = Utils.castView(view, R.id.tv_smoke, "field 'tv_smoke'", TextView.class);
    view2131296549 = view;
    // Every listener forwards the tapped view to target.onClick, so one handler in the activity
    // serves all seven labels and must branch on the view it receives. The debouncing base drops
    // taps that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gas, "field 'tv_gas' and method 'onClick'");
    target.tv_gas = Utils.castView(view, R.id.tv_gas, "field 'tv_gas'", TextView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_power, "field 'tv_power' and method 'onClick'");
    target.tv_power = Utils.castView(view, R.id.tv_power, "field 'tv_power'", TextView.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_little, "field 'tv_little' and method 'onClick'");
    target.tv_little = Utils.castView(view, R.id.tv_little, "field 'tv_little'", TextView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // chart_status is looked up between the two label groups. Lookups do not depend on each other,
    // so their order only decides which missing view is reported first.
    target.chart_status = Utils.findRequiredViewAsType(source, R.id.chart_status, "field 'chart_status'", PieChartView.class);
    view = Utils.findRequiredView(source, R.id.tv_online, "field 'tv_online' and method 'onClick'");
    target.tv_online = Utils.castView(view, R.id.tv_online, "field 'tv_online'", TextView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline, "field 'tv_offline' and method 'onClick'");
    target.tv_offline = Utils.castView(view, R.id.tv_offline, "field 'tv_offline'", TextView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm, "field 'tv_alarm' and method 'onClick'");
    target.tv_alarm = Utils.castView(view, R.id.tv_alarm, "field 'tv_alarm'", TextView.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views only fill fields and get no listener, so unbind needs no private copy of
    // them.
    target.chart_type = Utils.findRequiredViewAsType(source, R.id.chart_type, "field 'chart_type'", PieChartView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Local copy taken before super.unbind(), so the nulling below still reaches this binding's
    // activity.
    T target = this.target;
    super.unbind();
    target.tv_smoke = null;
    target.tv_gas = null;
    target.tv_power = null;
    target.tv_little = null;
    target.chart_status = null;
    target.tv_online = null;
    target.tv_offline = null;
    target.tv_alarm = null;
    target.chart_type = null;
    target.llContent = null;
    target.ll_status = null;
    target.ll_type = null;
    target.ll_null = null;
    target.rlTitle = null;
    target.ivL = null;

    // Removing the listeners ends the views' hold on the captured activity. The fields are nulled
    // right after, so unbind is meant to run only once per binding.
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
  }
}

/*
 * Wires a HomeFragment's layout to its fields: four pie charts, count labels, clickable TextViews,
 * LinearLayout rows and title views. Thirty of these fields also get a click listener, and three
 * more views get only a listener. Every listener forwards the tapped view to the fragment's single
 * onClick. The constructor runs on the UI thread after the base fragment binding, and each lookup
 * throws on a missing id or wrong type, so the layout must contain all 54 views looked up here.
 * unbind works in three steps: it unbinds the base first, then nulls the 51 fields, then removes
 * the 33 listeners.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;
import lecho.lib.hellocharts.view.PieChartView;
import org.apmem.tools.layouts.FlowLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Thirty-three private fields, one for each view that gets a click listener, declared in the
   * order the constructor fills them. They let unbind remove every listener, including those on
   * iv_scan, iv_side and ll_scan_btn, which the fragment holds no field for.
   */
  private View view2131296475;

  private View view2131296477;

  private View view2131296664;

  private View view2131296665;

  private View view2131296666;

  private View view2131296667;

  /**
   * Holds tv_temp, which the constructor binds just before tv_smoke.
   */
  private View view2131296659;

  /**
   * Holds tv_smoke. The next six fields hold tv_gas, tv_power, tv_little, tv_online, tv_offline
   * and tv_alarm, in that order.
   */
  private View view2131296549;

  private View view2131296550;

  private View view2131296551;

  private View view2131296552;

  private View view2131296555;

  private View view2131296556;

  private View view2131296557;

  private View view2131296614;

  private View view2131296621;

  /**
   * Holds ll_law. The fields from here through view2131296656 hold the clickable LinearLayout rows
   * up to ll_file, in constructor order.
   */
  private View view2131296504;

  private View view2131296672;

  private View view2131296668;

  private View view2131296645;

  private View view2131296673;

  private View view2131296644;

  private View view2131296646;

  private View view2131296647;

  private View view2131296648;

  private View view2131296649;

  private View view2131296650;

  private View view2131296652;

  private View view2131296654;

  private View view2131296656;

  /**
   * The last three fields hold iv_scan, iv_side and ll_scan_btn, in that order.
   */
  private View view2131296641;

  private View view2131296671;

  private View view2131296670;

  /**
   * Must run on the UI thread with source as the view tree to search. super binds the base
   * fragment's fields first. Each lookup here then either fills a field or throws, so the binding
   * stops at the first missing or mistyped view.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // rlTitle and v_title_color are field-only. v_title_color is looked up as plain View, so any
    // view type at that id passes the type check.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.v_title_color = Utils.findRequiredViewAsType(source, R.id.v_title_color, "field 'v_title_color'", View.class);
    // Pie charts are bound here and at chart_level below. They get no listeners, so unbind only
    // nulls them.
    target.chart_type = Utils.findRequiredViewAsType(source, R.id.chart_type, "field 'chart_type'", PieChartView.class);
    target.chart_status = Utils.findRequiredViewAsType(source, R.id.chart_status, "field 'chart_status'", PieChartView.class);
    target.chart_statusG = Utils.findRequiredViewAsType(source, R.id.chart_statusG, "field 'chart_statusG'", PieChartView.class);
    // tv_disabled starts the pattern used for all 30 clickable fields: find the view as View, cast
    // it to the field's type (TextView here, LinearLayout for the ll_ rows), store it in its
    // private field, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_disabled, "field 'tv_disabled' and method 'onClick'");
    target.tv_disabled = Utils.castView(view, R.id.tv_disabled, "field 'tv_disabled'", TextView.class);
    view2131296475 = view;
    // The anonymous listener captures the final target, so the view keeps the fragment reachable
    // until unbind removes the listener. The debouncing base runs doClick only once for quick
    // repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like every listener here, this one hands the tapped view to the one shared onClick, so that
    // method has to tell all 33 views apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tv_error' and method 'onClick'");
    target.tv_error = Utils.castView(view, R.id.tv_error, "field 'tv_error'", TextView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // chart_level sits between the error label and the level labels. Lookup order only decides
    // which missing view is reported first.
    target.chart_level = Utils.findRequiredViewAsType(source, R.id.chart_level, "field 'chart_level'", PieChartView.class);
    // tv_levelOne, tv_levelTow, tv_levelThree and tv_levelFore are four separate ids and fields
    // with the spellings shown. Renaming one means changing the layout id, the fragment field,
    // this lookup and unbind together.
    view = Utils.findRequiredView(source, R.id.tv_levelOne, "field 'tv_levelOne' and method 'onClick'");
    target.tv_levelOne = Utils.castView(view, R.id.tv_levelOne, "field 'tv_levelOne'", TextView.class);
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_levelTow, "field 'tv_levelTow' and method 'onClick'");
    target.tv_levelTow = Utils.castView(view, R.id.tv_levelTow, "field 'tv_levelTow'", TextView.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_levelThree, "field 'tv_levelThree' and method 'onClick'");
    target.tv_levelThree = Utils.castView(view, R.id.tv_levelThree, "field 'tv_levelThree'", TextView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_levelFore, "field 'tv_levelFore' and method 'onClick'");
    target.tv_levelFore = Utils.castView(view, R.id.tv_levelFore, "field 'tv_levelFore'", TextView.class);
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_temp and the seven labels from tv_smoke to tv_alarm are bound the same way as the level
    // labels, each with its own private view field.
    view = Utils.findRequiredView(source, R.id.tv_temp, "field 'tv_temp' and method 'onClick'");
    target.tv_temp = Utils.castView(view, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smoke, "field 'tv_smoke' and method 'onClick'");
    target.tv_smoke = Utils.castView(view, R.id.tv_smoke, "field 'tv_smoke'", TextView.class);
    view2131296549 = view;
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
    // tv_normal ends the run of 15 clickable TextViews that began at tv_disabled.
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tv_normal' and method 'onClick'");
    target.tv_normal = Utils.castView(view, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view at fl_menu must be an org.apmem FlowLayout rather than a standard layout, or the
    // type check throws.
    target.fl_menu = Utils.findRequiredViewAsType(source, R.id.fl_menu, "field 'fl_menu'", FlowLayout.class);
    // The three count labels get no listener. The clickable containers ll_errorCount,
    // ll_alarmCount and ll_taskCount are bound further down.
    target.tv_alarmCount = Utils.findRequiredViewAsType(source, R.id.tv_alarmCount, "field 'tv_alarmCount'", TextView.class);
    target.tv_errorCount = Utils.findRequiredViewAsType(source, R.id.tv_errorCount, "field 'tv_errorCount'", TextView.class);
    target.tv_taskCount = Utils.findRequiredViewAsType(source, R.id.tv_taskCount, "field 'tv_taskCount'", TextView.class);
    // ll_task is the first view bound as both a field and a click target with LinearLayout as its
    // type, so castView checks LinearLayout here rather than TextView.
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'll_task' and method 'onClick'");
    target.ll_task = Utils.castView(view, R.id.ll_task, "field 'll_task'", LinearLayout.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_status, ll_type, ll_level and ll_statusG get no listener and are only nulled in unbind.
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.ll_level = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'll_level'", LinearLayout.class);
    target.ll_statusG = Utils.findRequiredViewAsType(source, R.id.ll_statusG, "field 'll_statusG'", LinearLayout.class);
    // Despite the ll_ prefix in its id, llContent is checked as a RelativeLayout here, so the
    // layout must use that type at ll_content or the lookup throws.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    // ll_law starts the run of 14 clickable LinearLayout rows that ends at ll_file. Each row is
    // cast to LinearLayout and gets its own private view field.
    view = Utils.findRequiredView(source, R.id.ll_law, "field 'll_law' and method 'onClick'");
    target.ll_law = Utils.castView(view, R.id.ll_law, "field 'll_law'", LinearLayout.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four tv_count_ labels get no listener and are only nulled in unbind.
    target.tv_count_law = Utils.findRequiredViewAsType(source, R.id.tv_count_law, "field 'tv_count_law'", TextView.class);
    target.tv_count_case = Utils.findRequiredViewAsType(source, R.id.tv_count_case, "field 'tv_count_case'", TextView.class);
    target.tv_count_exp = Utils.findRequiredViewAsType(source, R.id.tv_count_exp, "field 'tv_count_exp'", TextView.class);
    target.tv_count_file = Utils.findRequiredViewAsType(source, R.id.tv_count_file, "field 'tv_count_file'", TextView.class);
    // ll_errorCount and ll_alarmCount go into view2131296672 and view2131296668, and ll_taskCount
    // goes into view2131296673 after ll_alarmManage. unbind releases them in that same order.
    view = Utils.findRequiredView(source, R.id.ll_errorCount, "field 'll_errorCount' and method 'onClick'");
    target.ll_errorCount = Utils.castView(view, R.id.ll_errorCount, "field 'll_errorCount'", LinearLayout.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarmCount, "field 'll_alarmCount' and method 'onClick'");
    target.ll_alarmCount = Utils.castView(view, R.id.ll_alarmCount, "field 'll_alarmCount'", LinearLayout.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarmManage, "field 'll_alarmManage' and method 'onClick'");
    target.ll_alarmManage = Utils.castView(view, R.id.ll_alarmManage, "field 'll_alarmManage'", LinearLayout.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_taskCount, "field 'll_taskCount' and method 'onClick'");
    target.ll_taskCount = Utils.castView(view, R.id.ll_taskCount, "field 'll_taskCount'", LinearLayout.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_scan is a separate clickable row from iv_scan and ll_scan_btn, which are bound at the
    // end. All three call the same onClick, which receives whichever view was tapped.
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'll_scan' and method 'onClick'");
    target.ll_scan = Utils.castView(view, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_errorDeal, "field 'll_errorDeal' and method 'onClick'");
    target.ll_errorDeal = Utils.castView(view, R.id.ll_errorDeal, "field 'll_errorDeal'", LinearLayout.class);
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_hideDanger through ll_file follow the same find, cast, store and listen steps. ll_file's
    // view is the last one held in both a fragment field and a private field.
    view = Utils.findRequiredView(source, R.id.ll_hideDanger, "field 'll_hideDanger' and method 'onClick'");
    target.ll_hideDanger = Utils.castView(view, R.id.ll_hideDanger, "field 'll_hideDanger'", LinearLayout.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work, "field 'll_work' and method 'onClick'");
    target.ll_work = Utils.castView(view, R.id.ll_work, "field 'll_work'", LinearLayout.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "field 'll_report' and method 'onClick'");
    target.ll_report = Utils.castView(view, R.id.ll_report, "field 'll_report'", LinearLayout.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_event, "field 'll_event' and method 'onClick'");
    target.ll_event = Utils.castView(view, R.id.ll_event, "field 'll_event'", LinearLayout.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_case, "field 'll_case' and method 'onClick'");
    target.ll_case = Utils.castView(view, R.id.ll_case, "field 'll_case'", LinearLayout.class);
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exp, "field 'll_exp' and method 'onClick'");
    target.ll_exp = Utils.castView(view, R.id.ll_exp, "field 'll_exp'", LinearLayout.class);
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file, "field 'll_file' and method 'onClick'");
    target.ll_file = Utils.castView(view, R.id.ll_file, "field 'll_file'", LinearLayout.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // hs_device and tv_deviceCount are the last field-only views.
    target.hs_device = Utils.findRequiredViewAsType(source, R.id.hs_device, "field 'hs_device'", HorizontalScrollView.class);
    target.tv_deviceCount = Utils.findRequiredViewAsType(source, R.id.tv_deviceCount, "field 'tv_deviceCount'", TextView.class);
    // iv_scan, iv_side and ll_scan_btn need no cast, because no fragment field takes them. They
    // are found as plain View and kept only in private fields for unbind.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_side, "method 'onClick'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_scan_btn is the last lookup. If every earlier view exists and it does not, the binding
    // fails after 32 listeners and all 51 fields are already set.
    view = Utils.findRequiredView(source, R.id.ll_scan_btn, "method 'onClick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below are still cleared on this
    // binding's fragment after the base call runs.
    T target = this.target;
    // The base binding is unbound first, then the 51 fields of this class are nulled, then the 33
    // listeners are removed.
    super.unbind();
    // Fields are nulled in the order the constructor assigned them. A field added there should be
    // added at the same place here.
    target.rlTitle = null;
    target.v_title_color = null;
    target.chart_type = null;
    target.chart_status = null;
    target.chart_statusG = null;
    target.tv_disabled = null;
    target.tv_error = null;
    target.chart_level = null;
    target.tv_levelOne = null;
    target.tv_levelTow = null;
    target.tv_levelThree = null;
    target.tv_levelFore = null;
    target.tv_temp = null;
    target.tv_smoke = null;
    target.tv_gas = null;
    target.tv_power = null;
    target.tv_little = null;
    target.tv_online = null;
    target.tv_offline = null;
    target.tv_alarm = null;
    target.tv_normal = null;
    target.fl_menu = null;
    target.tv_alarmCount = null;
    target.tv_errorCount = null;
    target.tv_taskCount = null;
    target.ll_task = null;
    target.ll_status = null;
    target.ll_type = null;
    target.ll_level = null;
    target.ll_statusG = null;
    // After this, any fragment code that reads these fields gets null, so it must not use them
    // once the binding is unbound.
    target.llContent = null;
    target.ll_law = null;
    target.tv_count_law = null;
    target.tv_count_case = null;
    target.tv_count_exp = null;
    target.tv_count_file = null;
    target.ll_errorCount = null;
    target.ll_alarmCount = null;
    target.ll_alarmManage = null;
    target.ll_taskCount = null;
    target.ll_scan = null;
    target.ll_errorDeal = null;
    target.ll_hideDanger = null;
    target.ll_work = null;
    target.ll_report = null;
    target.ll_event = null;
    target.ll_case = null;
    target.ll_exp = null;
    target.ll_file = null;
    target.hs_device = null;
    target.tv_deviceCount = null;

    // Each listener is removed before its view field is nulled, because that field is the only
    // reference this class keeps to the view. Removing the listener ends the view's hold on the
    // captured fragment.
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    // Release order follows the constructor: tv_smoke through tv_alarm, then tv_normal, ll_task
    // and the ll_ rows.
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
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    // iv_scan, iv_side and ll_scan_btn can only be reached through these fields, so dropping their
    // lines here would leave their listeners attached.
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    // After the last pair all 33 view fields are null, so unbind is meant to run once per binding.
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}

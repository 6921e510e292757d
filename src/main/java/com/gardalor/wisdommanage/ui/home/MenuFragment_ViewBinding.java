/*
 * Connects the menu fragment's layout to its fields and routes taps on fourteen views to the
 * fragment's single onClick(View), which must tell them apart by view id. Twelve tappable rows are
 * also stored on the fragment as LinearLayout fields, the scan and side icons get only a listener,
 * and the title views, grid and content container get only a field. Each tappable view is also
 * kept in a private View field of this class, so unbind can detach its listener after the
 * fragment's fields are gone. unbind reverses everything the constructor set.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class MenuFragment_ViewBinding<T extends MenuFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * These private copies hold one view per listener; they outlive the nulling of the target's
   * fields in unbind and are the only handle to iv_scan and iv_side, which have no field on the
   * fragment.
   */
  private View view2131296644;

  private View view2131296645;

  private View view2131296650;

  private View view2131296677;

  private View view2131296646;

  private View view2131296678;

  private View view2131296649;

  private View view2131296621;

  private View view2131296602;

  private View view2131296679;

  private View view2131296680;

  private View view2131296504;

  private View view2131296641;

  private View view2131296671;

  /**
   * target is final so the anonymous listeners can capture it; each tappable view therefore holds
   * a reference to the fragment until unbind removes its listener.
   */
  @UiThread
  public MenuFragment_ViewBinding(final T target, View source) {
    // The base binding handles whatever BaseFragment declares; this constructor adds only
    // MenuFragment's own views.
    super(target, source);

    // One reusable local holds each found view while it is cast, stored and given its listener.
    View view;
    // ivL, rlTitle, gl_menu and later llContent use findRequiredViewAsType, which looks up and
    // casts at once and throws an IllegalStateException naming the quoted field when the id is
    // absent or of another type.
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.gl_menu = Utils.findRequiredViewAsType(source, R.id.gl_menu, "field 'gl_menu'", GridLayout.class);
    // For tappable rows the lookup and cast are split: findRequiredView returns a plain View,
    // castView checks it is a LinearLayout for the fragment's field, and the uncast View is what
    // this class keeps.
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'll_scan' and method 'onClick'");
    target.ll_scan = Utils.castView(view, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    view2131296644 = view;
    // DebouncingOnClickListener ignores taps that arrive before clicks are re-enabled on the next
    // main-loop pass, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, so onClick receives ll_scan here and has to switch on its
        // id.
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
    view = Utils.findRequiredView(source, R.id.ll_event, "field 'll_event' and method 'onClick'");
    target.ll_event = Utils.castView(view, R.id.ll_event, "field 'll_event'", LinearLayout.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device, "field 'll_device' and method 'onClick'");
    target.ll_device = Utils.castView(view, R.id.ll_device, "field 'll_device'", LinearLayout.class);
    view2131296677 = view;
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
    view = Utils.findRequiredView(source, R.id.ll_msg, "field 'll_msg' and method 'onClick'");
    target.ll_msg = Utils.castView(view, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    view2131296678 = view;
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
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'll_task' and method 'onClick'");
    target.ll_task = Utils.castView(view, R.id.ll_task, "field 'll_task'", LinearLayout.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'll_customer' and method 'onClick'");
    target.ll_customer = Utils.castView(view, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'll_help' and method 'onClick'");
    target.ll_help = Utils.castView(view, R.id.ll_help, "field 'll_help'", LinearLayout.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mail, "field 'll_mail' and method 'onClick'");
    target.ll_mail = Utils.castView(view, R.id.ll_mail, "field 'll_mail'", LinearLayout.class);
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_law, "field 'll_law' and method 'onClick'");
    target.ll_law = Utils.castView(view, R.id.ll_law, "field 'll_law'", LinearLayout.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llContent is bound between the tappable rows but gets no listener.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The scan and side icons are bound only for clicks: no fragment field receives them, so the
    // description names just the method.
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
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so its fields can still be cleared
    // after the parent's unbind.
    T target = this.target;
    super.unbind();
    // All sixteen view fields are nulled so the fragment no longer holds the old layout; fragment
    // code that touches them after unbind sees null.
    target.ivL = null;
    target.rlTitle = null;
    target.gl_menu = null;
    target.ll_scan = null;
    target.ll_alarmManage = null;
    target.ll_event = null;
    target.ll_device = null;
    target.ll_errorDeal = null;
    target.ll_msg = null;
    target.ll_report = null;
    target.ll_task = null;
    target.ll_customer = null;
    target.ll_help = null;
    target.ll_mail = null;
    target.ll_law = null;
    target.llContent = null;

    // Listeners are removed through the private copies, because the fragment's fields were just
    // nulled and the icons never had one; this drops each listener's captured reference to the
    // fragment. Every copy must still be set here, so unbind is meant to run once per binding.
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
  }
}

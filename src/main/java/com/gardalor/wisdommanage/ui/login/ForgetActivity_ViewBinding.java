/*
 * Binds the forgot-password screen's inputs, header images, labels and root layout onto
 * ForgetActivity, and sends taps on the code-request row and the next button to the activity's
 * onClick(View). Both tappable views are also kept privately, so unbind can detach their listeners
 * after the activity's fields are nulled.
 */
package com.gardalor.wisdommanage.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class ForgetActivity_ViewBinding<T extends ForgetActivity> extends AActivity_ViewBinding<T> {
  private View view2131296571;

  private View view2131296487;

  /**
   * target is final so the two listeners can capture it; the activity stays reachable from those
   * views until unbind.
   */
  @UiThread
  public ForgetActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvYzm = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    // The code-request row is found as a plain View, castView then checks that it is a
    // LinearLayout, and the uncast view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_yzm, "field 'llYzm' and method 'onClick'");
    target.llYzm = Utils.castView(view, R.id.ll_yzm, "field 'llYzm'", LinearLayout.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.activityForget = Utils.findRequiredViewAsType(source, R.id.activity_forget, "field 'activityForget'", RelativeLayout.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    // btn_next shares onClick with ll_yzm, so the activity must switch on the view id to tell the
    // two apart.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is taken before super.unbind() so the fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();
    target.ivL = null;
    target.ivR = null;
    target.etPhone = null;
    target.tvYzm = null;
    target.llYzm = null;
    target.etYzm = null;
    target.etPass = null;
    target.activityForget = null;
    target.tvR = null;
    target.btnNext = null;

    // Listeners are cleared through the private copies; both must still be set, so unbind runs
    // once.
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
  }
}

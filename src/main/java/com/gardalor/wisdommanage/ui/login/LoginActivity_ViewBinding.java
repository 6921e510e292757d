/*
 * Binds LoginActivity's phone and password inputs and hooks the next button and the forget link to
 * its onClick(View). Neither tappable view is stored on the activity, so the private View fields
 * are unbind's only handle for detaching their listeners.
 */
package com.gardalor.wisdommanage.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends AActivity_ViewBinding<T> {
  private View view2131296487;

  private View view2131296589;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    // btn_next needs only a listener, so the description names just the method; if the id is
    // missing, the thrown error mentions onClick.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.etPhone = null;
    target.etPass = null;

    // Removing the listeners drops their captured activity reference; the fields must still be set
    // here, so unbind runs once.
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
  }
}

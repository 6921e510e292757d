/*
 * Binds the feedback input onto OpinionActivity and sends taps on the submit button to its
 * onClick(View). The button is not given to the activity, so the private View field is what unbind
 * uses to remove the listener.
 */
package com.gardalor.wisdommanage.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class OpinionActivity_ViewBinding<T extends OpinionActivity> extends AActivity_ViewBinding<T> {
  private View view2131296487;

  @UiThread
  public OpinionActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view2131296487 = view;
    // The debounced listener turns a quick double tap into a single onClick, so the feedback is
    // posted once.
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
    target.etContent = null;

    // Clearing the listener drops its captured reference to the activity; the field is set once,
    // so unbind is meant for a single call.
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
  }
}

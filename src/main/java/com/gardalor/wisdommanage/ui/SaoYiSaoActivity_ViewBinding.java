/*
 * Connects SaoYiSaoActivity's four view fields to the views found by id in the source view, after
 * the parent binding has run; a view that is missing or of the wrong type makes binding fail.
 */
package com.gardalor.wisdommanage.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class SaoYiSaoActivity_ViewBinding<T extends SaoYiSaoActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public SaoYiSaoActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.flMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'flMyContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Each field is cleared after super.unbind() so the activity no longer holds references to its
    // views.
    target.ivL = null;
    target.tvR = null;
    target.ivR = null;
    target.flMyContainer = null;
  }
}

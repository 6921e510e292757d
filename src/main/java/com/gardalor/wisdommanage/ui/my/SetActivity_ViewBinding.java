/*
 * Binds the three check boxes of SetActivity to its fields by id and clears them again on unbind.
 * If a view is missing or has another type, findRequiredViewAsType throws, and the message names
 * the field.
 */
package com.gardalor.wisdommanage.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class SetActivity_ViewBinding<T extends SetActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public SetActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.cbTishi = Utils.findRequiredViewAsType(source, R.id.cb_tishi, "field 'cbTishi'", CheckBox.class);
    target.cbZhengdong = Utils.findRequiredViewAsType(source, R.id.cb_zhengdong, "field 'cbZhengdong'", CheckBox.class);
    target.cbRing = Utils.findRequiredViewAsType(source, R.id.cb_ring, "field 'cbRing'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Taken into a local before the base unbind runs, so the fields can still be cleared after it.
    T target = this.target;
    super.unbind();
    target.cbTishi = null;
    target.cbZhengdong = null;
    target.cbRing = null;
  }
}

/*
 * Looks up the list, name and date views of a CheckRuleInfoActivity in source, assigns them to its
 * fields, and clears the same three fields in unbind; no click listeners are set.
 */
package com.gardalor.wisdommanage.ui.check;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CheckRuleInfoActivity_ViewBinding<T extends CheckRuleInfoActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public CheckRuleInfoActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the clears below act on this local.
    T target = this.target;
    super.unbind();
    target.ll_list = null;
    target.tv_name = null;
    target.tv_date = null;
  }
}

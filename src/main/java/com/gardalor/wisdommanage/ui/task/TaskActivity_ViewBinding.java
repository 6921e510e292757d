/*
 * Binds the pager and tab layout of TaskActivity by id and clears both fields on unbind. If either
 * view is missing or has another type, the lookup throws and names the field.
 */
package com.gardalor.wisdommanage.ui.task;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class TaskActivity_ViewBinding<T extends TaskActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public TaskActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // Held in a local so the fields can still be cleared after the base unbind runs.
    T target = this.target;
    super.unbind();
    target.viewPager = null;
    target.tabLayout = null;
  }
}

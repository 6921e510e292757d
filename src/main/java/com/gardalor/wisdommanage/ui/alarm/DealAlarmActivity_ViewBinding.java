/*
 * Binds five views of a DealAlarmActivity's layout, including its ViewPager and TabLayout, to the
 * activity's fields, and registers no click handlers. Construction fails at once if any id is
 * missing or holds a view of another type. unbind runs the superclass unbind first and then nulls
 * all five fields, so no code may touch them after unbinding.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class DealAlarmActivity_ViewBinding<T extends DealAlarmActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public DealAlarmActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind(), so the fields below can still be cleared on the
    // activity whatever the superclass does with its reference.
    T target = this.target;
    super.unbind();
    target.ivL = null;
    target.rlTitle = null;
    target.llContent = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}

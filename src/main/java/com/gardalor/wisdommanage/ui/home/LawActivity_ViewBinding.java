/*
 * Binds LawActivity's tab strip and pager onto its fields and clears them on unbind; neither view
 * gets a listener here, so the activity must join the two itself.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class LawActivity_ViewBinding<T extends LawActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public LawActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType looks up and casts in one step, and throws an IllegalStateException
    // naming the quoted field if the id is missing or has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so its fields can still be nulled
    // after the parent's unbind has run.
    T target = this.target;
    super.unbind();
    target.tabLayout = null;
    target.viewPager = null;
  }
}

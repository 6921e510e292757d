/*
 * Looks up a ContactFragment's back icon, pager and tab strip by id after the base binding runs,
 * throwing if any is missing or of another type. unbind nulls these three fields after the base
 * class clears its own.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class ContactFragment_ViewBinding<T extends ContactFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public ContactFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), so the nulling below acts on this binding's fragment.
    T target = this.target;
    super.unbind();
    target.ivL = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}

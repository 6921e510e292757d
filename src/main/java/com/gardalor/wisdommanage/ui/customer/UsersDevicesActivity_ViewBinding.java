/*
 * Assigns the nine views a UsersDevicesActivity uses, including the PullToRefreshLayout ptrl and
 * its PullableRecyclerView rv, and clears them again in unbind. No click listeners are set, so
 * unbind only nulls fields and has no view references of its own to release.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class UsersDevicesActivity_ViewBinding<T extends UsersDevicesActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public UsersDevicesActivity_ViewBinding(T target, View source) {
    super(target, source);

    // ptrl and rv must be PullToRefreshLayout and PullableRecyclerView or subclasses of them; the
    // cast throws otherwise.
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    // ll_null, ll_top and rl_list are fetched as their layout classes, so a different widget under
    // these ids fails the cast.
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Read before the base unbind so the nine clears below go through this local.
    T target = this.target;
    super.unbind();
    target.ptrl = null;
    target.rv = null;
    target.ll_null = null;
    target.tv_name = null;
    target.tv_level = null;
    target.tv_phone = null;
    target.tv_count = null;
    target.ll_top = null;
    target.rl_list = null;
  }
}

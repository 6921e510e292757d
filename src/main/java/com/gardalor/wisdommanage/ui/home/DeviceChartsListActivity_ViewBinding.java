/*
 * Attaches the device list screen's four view fields to views found by id in the given root, and
 * clears them again on unbind.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class DeviceChartsListActivity_ViewBinding<T extends DeviceChartsListActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public DeviceChartsListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so its fields can still be nulled after the superclass
    // unbinds, leaving the activity with no views.
    T target = this.target;

    super.unbind();

    target.ivR = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
  }
}

/*
 * Binds DeviceListActivity's view fields to the views with matching ids under the given root, and
 * sets them back to null on unbind.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class DeviceListActivity_ViewBinding<T extends DeviceListActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public DeviceListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each required lookup fails with the quoted field name if the view is missing or of another
    // type.
    target.vTitleColor = Utils.findRequiredView(source, R.id.v_title_color, "field 'vTitleColor'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local keeps hold of the activity across super.unbind so its fields can still be nulled
    // afterwards.
    T target = this.target;
    super.unbind();

    target.vTitleColor = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
  }
}

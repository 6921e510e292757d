/*
 * Binds GoodsListActivity's view fields to the views with matching ids under the given root, and
 * clears them on unbind.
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

public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public GoodsListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails with the quoted field name if the id is missing or the view is of another
    // type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind so the activity's fields can still be nulled once the base binding
    // has finished.
    T target = this.target;
    super.unbind();

    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
  }
}

/*
 * Finds the three views UsersListActivity needs in the given root view and assigns them to its
 * fields after the base binding runs, then clears them again on unbind.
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

public class UsersListActivity_ViewBinding<T extends UsersListActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public UsersListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails if the ID is absent or the view has another type, so the layout
    // must contain rv, ptrl and ll_null.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base unbind runs first and the fields are cleared after it, so callbacks arriving after
    // unbind find these fields null.
    super.unbind();

    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
  }
}

/*
 * Binds DealNoteActivity's list, pull layout and empty view by id in the constructor. unbind
 * clears those three fields on the activity after the base class unbinds. No click listeners are
 * set, so there is nothing else to detach.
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

public class DealNoteActivity_ViewBinding<T extends DealNoteActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public DealNoteActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind runs, so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
  }
}

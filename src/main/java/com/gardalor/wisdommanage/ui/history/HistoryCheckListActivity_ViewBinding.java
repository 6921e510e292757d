/*
 * Binds the three views that HistoryCheckListActivity uses. The constructor looks up rv, ptrl and
 * ll_null by id in the inflated layout, and Butterknife fails if one is missing or has another
 * type. unbind first releases the base class's bindings, then clears the three fields so the
 * activity no longer holds the views.
 */
package com.gardalor.wisdommanage.ui.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class HistoryCheckListActivity_ViewBinding<T extends HistoryCheckListActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public HistoryCheckListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
  }
}

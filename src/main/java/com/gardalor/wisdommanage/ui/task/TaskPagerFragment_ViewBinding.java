/*
 * Binds a TaskPagerFragment's title bar, pull-to-refresh list, refresh layout and empty-state
 * layout from its inflated view, and releases them again on unbind after the base class has
 * released its own views.
 */
package com.gardalor.wisdommanage.ui.task;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class TaskPagerFragment_ViewBinding<T extends TaskPagerFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public TaskPagerFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws an exception that names the field if the id is absent from the layout or
    // the view has another type.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so these fields can still be cleared after super.unbind() has
    // run.
    T target = this.target;

    super.unbind();

    target.ll_title = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
  }
}

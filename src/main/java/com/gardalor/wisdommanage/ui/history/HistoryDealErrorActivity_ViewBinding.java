/*
 * Binds three views of a HistoryDealErrorActivity (the list, its refresh layout and the empty
 * view) from the layout root when constructed, and sets those fields back to null on unbind. Each
 * lookup goes through Utils.findRequiredViewAsType by id, so a view that is missing from the
 * layout, or is of another type, makes binding fail. unbind runs the parent's unbind before it
 * clears the fields.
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

public class HistoryDealErrorActivity_ViewBinding<T extends HistoryDealErrorActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public HistoryDealErrorActivity_ViewBinding(T target, View source) {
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

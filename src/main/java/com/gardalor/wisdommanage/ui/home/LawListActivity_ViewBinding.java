/*
 * Binds the law list activity's image, pull-to-refresh list, refresh layout, empty-state layout
 * and search box to its fields when constructed, after the base binding runs. unbind clears the
 * same fields so the activity stops holding the views.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class LawListActivity_ViewBinding<T extends LawListActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public LawListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // ButterKnife throws an exception that names the field if the id is not in source or the view
    // has a different type, so a layout change surfaces here.
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields can still be cleared whatever the
    // base does with its own reference.
    T target = this.target;

    super.unbind();

    target.ivL = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.et_search = null;
  }
}

/*
 * Binds the search-customer screen's views into the matching fields of a SearchCustomerActivity at
 * construction, after the base binding has done its part, and clears them again in unbind so the
 * activity stops holding the view tree. Every lookup is required. If the layout lacks one of these
 * ids, or holds a view of another type there, construction throws instead of leaving a field null.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class SearchCustomerActivity_ViewBinding<T extends SearchCustomerActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public SearchCustomerActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind, so the fields below can still be cleared
    // through it whatever the base does with its own reference.
    T target = this.target;

    super.unbind();

    target.ivLeft = null;
    target.tvR = null;
    target.rlTitle = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.et_search = null;
  }
}

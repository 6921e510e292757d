/*
 * Finds the five views CompanyListActivity uses in the root view and assigns them to its fields
 * after the base class binding. On unbind it sets each field back to null so the activity keeps no
 * view references.
 */
package com.gardalor.wisdommanage.ui.hide;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CompanyListActivity_ViewBinding<T extends CompanyListActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public CompanyListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    // The field ll_null gets the view whose ID is rl_null, and that view must be a RelativeLayout.
    // findRequiredViewAsType fails when the ID is absent or the type differs.
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'll_null'", RelativeLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base unbind runs first, then each field is cleared, so later callbacks see null views.
    super.unbind();

    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.ll_tab = null;
    target.et_search = null;
  }
}

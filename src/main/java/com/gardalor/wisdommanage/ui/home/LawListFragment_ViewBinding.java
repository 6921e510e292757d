/*
 * Binds the law list fragment's title bar, right-hand text, image, pull-to-refresh list, refresh
 * layout, empty-state layout and search box to its fields, after the base fragment binding runs.
 * unbind clears all seven fields. The fragment then hides the title bar in its own setup.
 */
package com.gardalor.wisdommanage.ui.home;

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
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class LawListFragment_ViewBinding<T extends LawListFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public LawListFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws an exception that names the field if source lacks the id or holds a view
    // of another type.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind(), so clearing the fields below does not depend on the
    // base keeping its reference.
    T target = this.target;

    super.unbind();

    target.ll_title = null;
    target.tv_r = null;
    target.ivL = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.et_search = null;
  }
}

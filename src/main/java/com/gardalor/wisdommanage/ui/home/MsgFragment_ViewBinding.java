/*
 * Connects MsgFragment's view fields to the views in its layout by id, and clears them again on
 * unbind. The constructor calls the base binding first, then looks up each required view. If a
 * view with that id is missing, ButterKnife's Utils throws an error naming the field.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class MsgFragment_ViewBinding<T extends MsgFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MsgFragment_ViewBinding(T target, View source) {
    super(target, source);

    // v_title_color is bound as a plain View, so no type cast is checked here.
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base fields are unbound first, then this class's fields are nulled so the fragment keeps
    // no destroyed views.
    super.unbind();

    target.v_title_color = null;
    target.rl_title = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
  }
}

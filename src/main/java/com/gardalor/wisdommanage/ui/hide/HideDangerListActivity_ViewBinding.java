/*
 * Binds views by id into the fields of HideDangerListActivity and routes clicks on five of them to
 * its onClick, then undoes this in unbind. The constructor looks up each required view and casts
 * it to the field's type. For each clickable view it also keeps the View in a private field, so
 * unbind can later remove its listener. unbind calls the base class, nulls every bound field and
 * detaches the five click listeners.
 */
package com.gardalor.wisdommanage.ui.hide;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class HideDangerListActivity_ViewBinding<T extends HideDangerListActivity> extends AActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listeners attached in the constructor.
   */
  private View tvRView;
  private View layUnReformView;
  private View layUnCheckView;
  private View layReformedView;
  private View layCheckedView;

  @UiThread
  public HideDangerListActivity_ViewBinding(T target, View source) {
    // The base binding handles views declared in AActivity before the fields of this class are
    // set.
    super(target, source);

    View view;
    // The description string names both the field and the method, so a missing view's error points
    // at both.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // Every click handler forwards to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are looked up and cast in one call and are not kept locally.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'll_null'", RelativeLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.ll_tab_hide = Utils.findRequiredViewAsType(source, R.id.ll_tab_hide, "field 'll_tab_hide'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lay_unReform, "field 'lay_unReform' and method 'onClick'");
    target.lay_unReform = Utils.castView(view, R.id.lay_unReform, "field 'lay_unReform'", LinearLayout.class);
    layUnReformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_unReform = Utils.findRequiredViewAsType(source, R.id.tv_unReform, "field 'tv_unReform'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_unCheck, "field 'lay_unCheck' and method 'onClick'");
    target.lay_unCheck = Utils.castView(view, R.id.lay_unCheck, "field 'lay_unCheck'", LinearLayout.class);
    layUnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_unCheck = Utils.findRequiredViewAsType(source, R.id.tv_unCheck, "field 'tv_unCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_reformed, "field 'lay_reformed' and method 'onClick'");
    target.lay_reformed = Utils.castView(view, R.id.lay_reformed, "field 'lay_reformed'", LinearLayout.class);
    layReformedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_reformed = Utils.findRequiredViewAsType(source, R.id.tv_reformed, "field 'tv_reformed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_checked, "field 'lay_checked' and method 'onClick'");
    target.lay_checked = Utils.castView(view, R.id.lay_checked, "field 'lay_checked'", LinearLayout.class);
    layCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_checked = Utils.findRequiredViewAsType(source, R.id.tv_checked, "field 'tv_checked'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() runs, so the fields below can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    // Nulling the fields keeps the activity from holding on to the view tree after unbinding.
    target.tv_r = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.ll_tab = null;
    target.ll_tab_hide = null;
    target.et_search = null;
    target.lay_unReform = null;
    target.tv_unReform = null;
    target.lay_unCheck = null;
    target.tv_unCheck = null;
    target.lay_reformed = null;
    target.tv_reformed = null;
    target.lay_checked = null;
    target.tv_checked = null;

    // Detaching the listeners stops these views from calling back into the activity.
    tvRView.setOnClickListener(null);
    tvRView = null;
    layUnReformView.setOnClickListener(null);
    layUnReformView = null;
    layUnCheckView.setOnClickListener(null);
    layUnCheckView = null;
    layReformedView.setOnClickListener(null);
    layReformedView = null;
    layCheckedView.setOnClickListener(null);
    layCheckedView = null;
  }
}

/*
 * Binds a WorkHistoryListActivity's PullToRefreshLayout, PullableRecyclerView, rlNull layout and
 * TextViews to its fields, and routes taps on six views to the activity's single onClick. The
 * constructor runs on the UI thread after the base binding has filled the inherited fields. Every
 * lookup throws if source has no view with that id or the view has another type. Views that get a
 * listener are also kept in private fields, so unbind can detach their listeners after it nulls
 * the activity fields.
 */
package com.gardalor.wisdommanage.ui.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class WorkHistoryListActivity_ViewBinding<T extends WorkHistoryListActivity> extends AActivity_ViewBinding<T> {
  /**
   * One private field for each view given a listener, filled in constructor order from tv_start to
   * ll_alarm. These fields let unbind reach ll_task, ll_check, ll_error and ll_alarm, which the
   * activity has no field for.
   */
  private View view2131296479;

  private View view2131296476;

  private View view2131296621;

  private View view2131296623;

  private View view2131296626;

  private View view2131296625;

  @UiThread
  public WorkHistoryListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.tv_task = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tv_task'", TextView.class);
    target.tv_alarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tv_alarm'", TextView.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    // tvStart and tvEnd are both fields and click targets. Each is found as a plain View, cast to
    // TextView for the activity field, and kept as the raw View for unbind.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    view2131296479 = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind removes the listener. The debouncing base ignores further taps that arrive
    // before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onClick'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // The four ll_ rows only get listeners. All six listeners pass the tapped view to the same
    // onClick, which has to tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'onClick'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onClick'");
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm, "method 'onClick'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below are cleared on the activity
    // this binding was made for.
    T target = this.target;
    super.unbind();
    target.ptrl = null;
    target.tv_check = null;
    target.tv_error = null;
    target.tv_task = null;
    target.tv_alarm = null;
    target.rlNull = null;
    target.rv = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvSearch = null;

    // Removing each listener ends the view's hold on the captured activity. Afterwards the view
    // fields are null, so unbind is meant to run once per binding.
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}

/*
 * Connects an AlarmCustomerFragment's view fields and click handling to its layout, on the main
 * thread as @UiThread marks. The constructor first lets the superclass bind, then looks up each
 * required view in the source tree and assigns it to the target's field. It also routes clicks on
 * three views, rl_help, tv_search and iv_scan, to the target's single onClick. unbind runs the
 * superclass unbind first, then nulls the six fields and detaches the three listeners, so the
 * views no longer reference the fragment.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class AlarmCustomerFragment_ViewBinding<T extends AlarmCustomerFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Holds the rl_help view so unbind can remove its listener; the next two fields do the same for
   * tv_search and iv_scan.
   */
  private View view2131296494;

  private View view2131296620;

  private View view2131296641;

  @UiThread
  public AlarmCustomerFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // If the layout lacks the id, or the view there is of another type, findRequiredViewAsType
    // fails with a message naming the field. Layout ids and field types must therefore stay in
    // step.
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_errorCount = Utils.findRequiredViewAsType(source, R.id.tv_errorCount, "field 'tv_errorCount'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    view2131296494 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
    // main thread, so a fast double tap calls onClick once. All three views feed the same onClick,
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind(), so the field clearing below still reaches the
    // fragment whatever the superclass does with its own reference.
    T target = this.target;
    super.unbind();
    target.ll_null = null;
    target.tv_errorCount = null;
    target.ll_title = null;
    target.llContent = null;
    target.rv = null;
    target.ptrl = null;

    // unbind must run only once per binding: a second call finds these view fields already null.
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
  }
}

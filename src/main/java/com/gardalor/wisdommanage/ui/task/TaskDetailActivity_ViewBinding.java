/*
 * Wires the views of TaskDetailActivity: fifteen fields are filled by id, and three of them (ivR,
 * lay_type, lay_customer) also get a click listener that passes the clicked view to the activity's
 * onClick. Those three views are also kept in private fields here, so unbind can remove their
 * listeners. The pull-to-refresh layout and pullable recycler types come from the view library and
 * are bound like the rest. A required view that is missing or has another type makes the
 * constructor throw with the field named.
 */
package com.gardalor.wisdommanage.ui.task;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class TaskDetailActivity_ViewBinding<T extends TaskDetailActivity> extends AActivity_ViewBinding<T> {
  /**
   * The view behind ivR, kept so unbind can remove its click listener.
   */
  private View view2131296687;

  /**
   * The view behind lay_type, kept for the same reason.
   */
  private View view2131296531;

  /**
   * The view behind lay_customer, kept for the same reason.
   */
  private View view2131296449;

  @UiThread
  public TaskDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Looked up untyped first, because the same view is cast into ivR, kept in a field here and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_r, "field 'ivR' and method 'onClick'");
    target.ivR = Utils.castView(view, R.id.iv_r, "field 'ivR'", ImageView.class);
    view2131296687 = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // Same pattern for lay_type: one view serves as a field, a kept reference and a click source.
    view = Utils.findRequiredView(source, R.id.lay_type, "field 'lay_type' and method 'onClick'");
    target.lay_type = Utils.castView(view, R.id.lay_type, "field 'lay_type'", LinearLayout.class);
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    // Same pattern again for lay_customer.
    view = Utils.findRequiredView(source, R.id.lay_customer, "field 'lay_customer' and method 'onClick'");
    target.lay_customer = Utils.castView(view, R.id.lay_customer, "field 'lay_customer'", LinearLayout.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.v_icon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'v_icon'", View.class);
  }

  @Override
  public void unbind() {
    // Held in a local before the base unbind runs, so the fields below can still be cleared.
    T target = this.target;
    super.unbind();
    target.ivR = null;
    target.tv_icon = null;
    target.tv_type = null;
    target.lay_type = null;
    target.tv_name = null;
    target.tv_startTime = null;
    target.tv_date = null;
    target.tv_num = null;
    target.tv_address = null;
    target.tv_customer = null;
    target.lay_customer = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.v_icon = null;

    // Listeners are cleared so the held views stop referencing the activity, and then the
    // references are dropped.
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}

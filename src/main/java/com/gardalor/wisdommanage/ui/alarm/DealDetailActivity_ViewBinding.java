/*
 * Attaches a DealDetailActivity's labels, image container, grid and type rows to its fields, on
 * the main thread as @UiThread marks. Clicks on two views, ll_more and rl_help, go to the target's
 * single onClick, wrapped in a debouncing listener that drops a quick repeated tap. Construction
 * fails at once if a required id is missing or holds another view type. unbind first clears all
 * twelve fields, then removes both listeners.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class DealDetailActivity_ViewBinding<T extends DealDetailActivity> extends AActivity_ViewBinding<T> {
  /**
   * Holds the ll_more view for listener removal; view2131296494 does the same for rl_help, which
   * has no field on the target.
   */
  private View view2131296543;

  private View view2131296494;

  @UiThread
  public DealDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ll_types = Utils.findRequiredViewAsType(source, R.id.ll_types, "field 'll_types'", LinearLayout.class);
    // ll_more is both a field and a click source. findRequiredView fetches it once as a plain
    // View, and castView narrows it to LinearLayout, so the same object is stored in the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'll_more' and method 'onClick'");
    target.ll_more = Utils.castView(view, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_types = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tv_types'", TextView.class);
    // rl_help is bound only for its click; the activity sees it only as the argument passed to
    // onClick.
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind(), so the clearing below still reaches the activity
    // whatever the superclass does with its reference.
    T target = this.target;
    super.unbind();
    target.tv_type = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_man = null;
    target.tv_startTime = null;
    target.tv_endTime = null;
    target.tv_content = null;
    target.ll_img = null;
    target.gridview = null;
    target.ll_types = null;
    target.ll_more = null;
    target.tv_types = null;

    // Listeners are removed after the fields are cleared. A second unbind fails here because these
    // view fields are already null.
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
  }
}

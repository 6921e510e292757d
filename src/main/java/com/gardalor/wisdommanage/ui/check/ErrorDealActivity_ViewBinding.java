/*
 * Binds an ErrorDealActivity's fourteen views and sends taps on tv_r, lay_person, rl_help and
 * btn_next to its single onClick(View), each through a debounced listener. tv_r and lay_person are
 * both activity fields and click sources, each found once and then cast. rl_help and btn_next
 * exist only in this binding's private fields. The lookups run in a fixed order and the first
 * failure throws out of the constructor; unbind then nulls the fourteen fields and releases the
 * four listeners.
 */
package com.gardalor.wisdommanage.ui.check;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class ErrorDealActivity_ViewBinding<T extends ErrorDealActivity> extends AActivity_ViewBinding<T> {
  /**
   * Each of these four fields keeps one clickable view so unbind can call setOnClickListener(null)
   * on it without looking it up again.
   */
  private View view2131296686;

  private View view2131296492;

  private View view2131296494;

  private View view2131296487;

  @UiThread
  public ErrorDealActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.v_icon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'v_icon'", View.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.layNext = Utils.findRequiredViewAsType(source, R.id.lay_next, "field 'layNext'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    // lay_person must be a LinearLayout; castView throws otherwise, before any listener is
    // attached to it.
    view = Utils.findRequiredView(source, R.id.lay_person, "field 'lay_person' and method 'onClick'");
    target.lay_person = Utils.castView(view, R.id.lay_person, "field 'lay_person'", LinearLayout.class);
    view2131296492 = view;
    // Every listener calls the same target.onClick, so that method must branch on the passed view,
    // for example on its id, to tell lay_person from tv_r, rl_help and btn_next.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the clears below act on this reference; the four stored views
    // must all have been set by a finished constructor.
    T target = this.target;
    super.unbind();
    target.tv_name = null;
    target.tv_type = null;
    target.tv_sn = null;
    target.tv_icon = null;
    target.v_icon = null;
    target.tv_address = null;
    target.layNext = null;
    target.tv_r = null;
    target.gridview = null;
    target.tv_person = null;
    target.lay_person = null;
    target.lay_danger = null;
    target.tv_danger = null;
    target.et_content = null;

    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
  }
}

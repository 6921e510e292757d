/*
 * Wires the views of TaskCheckSubmitActivity: sixteen fields are filled by id, and six views also
 * get a click listener that hands the clicked view to the activity's onClick. Two of the clickable
 * views (tv_r, lay_person) are also fields; rl_help, btn_next, lay_normal and lay_error are bound
 * only for clicks. Every clickable view is also kept in a private field here, so unbind can remove
 * its listener even when the activity has no field for it. Any of these views missing from the
 * layout makes the constructor throw, naming the field or method that needed it.
 */
package com.gardalor.wisdommanage.ui.task;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class TaskCheckSubmitActivity_ViewBinding<T extends TaskCheckSubmitActivity> extends AActivity_ViewBinding<T> {
  /**
   * The view behind tv_r, kept so unbind can remove its click listener.
   */
  private View view2131296686;

  /**
   * The view behind lay_person, kept for the same reason.
   */
  private View view2131296492;

  /**
   * The view behind rl_help, which has no field in the activity.
   */
  private View view2131296494;

  /**
   * The view behind btn_next, which has no field in the activity.
   */
  private View view2131296487;

  /**
   * The view behind lay_normal, bound only for its click.
   */
  private View view2131296612;

  /**
   * The view behind lay_error, bound only for its click.
   */
  private View view2131296610;

  @UiThread
  public TaskCheckSubmitActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // One scratch variable, reused for each clickable view: the untyped view is needed both to
    // cast into a field and to keep for unbind.
    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.v_icon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'v_icon'", View.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, because the
    // untyped view is also stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view2131296686 = view;
    // Butter Knife's debouncing listener ignores a click that comes in right after one it has just
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one onClick method can serve all six views.
        target.onClick(p0);
      }
    });
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.iv_normal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'iv_normal'", ImageView.class);
    target.iv_error = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'iv_error'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_person, "field 'lay_person' and method 'onClick'");
    target.lay_person = Utils.castView(view, R.id.lay_person, "field 'lay_person'", LinearLayout.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    // No field is filled for rl_help; its view is kept only so that unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_next, lay_normal and lay_error follow the same click-only pattern as rl_help.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_normal, "method 'onClick'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_error, "method 'onClick'");
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken before the base unbind runs, so the activity's fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();
    target.tv_name = null;
    target.tv_sn = null;
    target.tv_address = null;
    target.tv_icon = null;
    target.v_icon = null;
    target.tv_r = null;
    target.tv_person = null;
    target.et_content = null;
    target.gridview = null;
    target.tv_normal = null;
    target.tv_error = null;
    target.iv_normal = null;
    target.iv_error = null;
    target.lay_person = null;
    target.lay_danger = null;
    target.tv_danger = null;

    // Each listener is removed so the views no longer reach the activity through it, and then the
    // held view is dropped.
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
  }
}

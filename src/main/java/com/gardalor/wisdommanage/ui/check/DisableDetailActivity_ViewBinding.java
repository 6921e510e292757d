/*
 * Connects DisableDetailActivity's annotated fields to its layout. The constructor finds each view
 * by id in source, checks its type, stores it on the target and routes taps on tv_r to
 * target.onClick. unbind later clears those fields and removes the click listener.
 */
package com.gardalor.wisdommanage.ui.check;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import me.iwf.photopicker.widget.MultiPickResultView;

public class DisableDetailActivity_ViewBinding<T extends DisableDetailActivity> extends AActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind can remove the click listener from tv_r.
   */
  private View tvRView;

  @UiThread
  public DisableDetailActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, before this class binds its own fields.
    super(target, source);

    View view;
    // The description strings are the text reported when a required view is missing or has the
    // wrong type, so they name the field and method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // The debouncing listener ignores extra taps that arrive while an earlier tap is still
    // pending, so a quick double tap does not open the history screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.mrv = Utils.findRequiredViewAsType(source, R.id.mrv, "field 'mrv'", MultiPickResultView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    // v_icon is a plain View field, so it is looked up without a type cast.
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulling the fields releases the views. Any use of them in the activity after unbind throws a
    // NullPointerException.
    target.tv_r = null;
    target.tv_name = null;
    target.tv_sn = null;
    target.tv_company = null;
    target.tv_address = null;
    target.tv_man = null;
    target.tv_time = null;
    target.tv_content = null;
    target.ll_img = null;
    target.mrv = null;
    target.tv_icon = null;
    target.tv_danger = null;
    target.lay_danger = null;
    target.v_icon = null;

    // Removing the listener drops tv_r's reference back to the target activity.
    tvRView.setOnClickListener(null);
    tvRView = null;
  }
}

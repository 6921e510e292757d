/*
 * Binds an EventReportActivity's address, time, content field, image grid and three icon-and-label
 * pairs to its fields, and sends taps on btn_next and three lay_ rows to its single onClick. Each
 * lookup runs after the base binding and throws if the id is missing or the view has another type.
 * The four tapped views are held only in private fields, because the activity keeps no field for
 * them, so unbind can detach their listeners.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class EventReportActivity_ViewBinding<T extends EventReportActivity> extends AActivity_ViewBinding<T> {
  private View view2131296487;

  private View view2131296560;

  private View view2131296562;

  private View view2131296565;

  @UiThread
  public EventReportActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The field-only views come first. None of them gets a listener, so unbind only nulls them.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.iv_area = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'iv_area'", ImageView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.iv_street = Utils.findRequiredViewAsType(source, R.id.iv_street, "field 'iv_street'", ImageView.class);
    target.tv_street = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
    target.iv_center = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'iv_center'", ImageView.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // btn_next, lay_area, lay_street and lay_center are found as plain View because they only get
    // a listener; no cast for a field is needed.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view2131296487 = view;
    // Passing the tapped view lets the activity's single onClick tell the button from the three
    // rows. The debouncing base ignores quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_area, "method 'onClick'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_street, "method 'onClick'");
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_center, "method 'onClick'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), so the fields below are cleared on this binding's activity.
    T target = this.target;
    super.unbind();
    target.tv_address = null;
    target.gridview = null;
    target.et_content = null;
    target.iv_area = null;
    target.tv_area = null;
    target.iv_street = null;
    target.tv_street = null;
    target.iv_center = null;
    target.tv_center = null;
    target.tv_r = null;
    target.tv_time = null;

    // Removing the listeners ends the views' hold on the captured activity. The fields are nulled
    // afterwards, so unbind runs once per binding.
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
  }
}

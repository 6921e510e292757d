/*
 * Binds the views a CheckRuleAddActivity needs from source and sends taps on tv_r and tv_addRule
 * to the activity's one onClick(View), which must tell the two apart by the view it is passed. The
 * constructor must finish before the activity reads tv_r, ll_list or et_name. unbind undoes the
 * binding by nulling those fields and then detaching both listeners, so it expects a finished
 * constructor and a single call.
 */
package com.gardalor.wisdommanage.ui.check;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CheckRuleAddActivity_ViewBinding<T extends CheckRuleAddActivity> extends AActivity_ViewBinding<T> {
  private View view2131296686;

  /**
   * tv_addRule is kept only here and not on the activity, so this field is the only handle unbind
   * has for detaching its listener.
   */
  private View view2131296404;

  @UiThread
  public CheckRuleAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addRule, "method 'onClick'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.tv_r = null;
    target.ll_list = null;
    target.et_name = null;

    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}

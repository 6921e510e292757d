/*
 * Wires CompanyChartListActivity's view fields to views looked up by id in the source view. It
 * also sends clicks on the company and customer tabs to target.onClick through debouncing
 * listeners. The two tab views are also kept in this binding's own fields so unbind can detach
 * their listeners. unbind nulls every field this binding set on the target, after the base binding
 * releases its share.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CompanyChartListActivity_ViewBinding<T extends CompanyChartListActivity> extends AActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listener from the same view instance.
   */
  private View layCompanyView;
  private View layCustomerView;

  @UiThread
  public CompanyChartListActivity_ViewBinding(final T target, View source) {
    // The base binding handles the fields declared in AActivity before this class fills its own.
    super(target, source);

    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    View view;
    // The view is looked up once, cast for the lay_company field, and that same instance receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.lay_company, "field 'lay_company' and method 'onClick'");
    target.lay_company = Utils.castView(view, R.id.lay_company, "field 'lay_company'", LinearLayout.class);
    layCompanyView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick, so one tap starts
    // only one tab switch and reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_customer, "field 'lay_customer' and method 'onClick'");
    target.lay_customer = Utils.castView(view, R.id.lay_customer, "field 'lay_customer'", LinearLayout.class);
    layCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken before super.unbind, and the fields are cleared through this copy
    // afterwards.
    T target = this.target;
    super.unbind();

    target.ivL = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.ll_tab = null;
    target.et_search = null;
    target.lay_company = null;
    target.lay_customer = null;
    target.tv_company = null;
    target.tv_customer = null;

    // Listeners are cleared before the references are dropped, so the tab views no longer call
    // into the activity.
    layCompanyView.setOnClickListener(null);
    layCompanyView = null;
    layCustomerView.setOnClickListener(null);
    layCustomerView = null;
  }
}

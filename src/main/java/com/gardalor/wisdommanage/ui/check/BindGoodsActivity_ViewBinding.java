/*
 * Binds BindGoodsActivity's form to its fields: name, location, address and remark inputs, two
 * FlowLayout containers, a grid, labels and plain decoration views. Clicks on ten views go to the
 * target's single onClick through debouncing listeners. Eight of those views (tv_area, tv_start,
 * tv_end, tv_checkRule, tv_r, tv_bind, tv_type, tv_company) are also stored in fields. tv_error
 * and tv_disabled are click-only. unbind runs the superclass unbind, nulls all twenty-one target
 * fields, then detaches the ten listeners in attach order.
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
import org.apmem.tools.layouts.FlowLayout;

public class BindGoodsActivity_ViewBinding<T extends BindGoodsActivity> extends AActivity_ViewBinding<T> {
  /**
   * The ten view fields below hold the click sources in attach order: tv_area, tv_start, tv_end,
   * tv_checkRule, tv_r, tv_bind, tv_type, tv_company, tv_error, tv_disabled. unbind needs each one
   * to remove its listener.
   */
  private View view2131296472;

  private View view2131296479;

  private View view2131296476;

  private View view2131296474;

  private View view2131296686;

  private View view2131296473;

  private View view2131296480;

  private View view2131296448;

  private View view2131296477;

  private View view2131296475;

  @UiThread
  public BindGoodsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The type check requires the view at fl_color to be an org.apmem.tools FlowLayout; a platform
    // layout there makes construction fail. fl_danger below has the same requirement.
    target.fl_color = Utils.findRequiredViewAsType(source, R.id.fl_color, "field 'fl_color'", FlowLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_location = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'et_location'", EditText.class);
    // The id is tv_area but the field is tvArea. findRequiredView fetches the view once, and
    // castView narrows it to TextView, so the field and the listener holder are the same object.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_start and tv_end both send clicks to the same onClick, which must tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onClick'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onClick'");
    target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_addrDetail = Utils.findRequiredViewAsType(source, R.id.et_addrDetail, "field 'et_addrDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_checkRule, "field 'tv_checkRule' and method 'onClick'");
    target.tv_checkRule = Utils.castView(view, R.id.tv_checkRule, "field 'tv_checkRule'", TextView.class);
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_r is stored and clickable like the views above. Its click reaches the same onClick as
    // every other view here.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'onClick'");
    target.tv_bind = Utils.castView(view, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    // v_title_color and v_icon are typed as plain View, so any view class at these ids passes the
    // type check.
    target.v_title_color = Utils.findRequiredViewAsType(source, R.id.v_title_color, "field 'v_title_color'", View.class);
    target.v_icon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'v_icon'", View.class);
    // tv_company is the last view bound as both a field and a click source. The views after it are
    // either field-only or click-only.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'onClick'");
    target.tv_company = Utils.castView(view, R.id.tv_company, "field 'tv_company'", TextView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_rainbow = Utils.findRequiredViewAsType(source, R.id.ll_rainbow, "field 'll_rainbow'", LinearLayout.class);
    target.fl_danger = Utils.findRequiredViewAsType(source, R.id.fl_danger, "field 'fl_danger'", FlowLayout.class);
    // tv_error and tv_disabled get no field on the target. After binding they are reachable only
    // through view2131296477 and view2131296475 and as the argument to onClick.
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disabled, "method 'onClick'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind(), so the twenty-one fields below can still be cleared
    // whatever the superclass does with its reference.
    T target = this.target;
    super.unbind();
    target.fl_color = null;
    target.et_name = null;
    target.et_location = null;
    target.tvArea = null;
    target.tv_start = null;
    target.tv_end = null;
    target.et_addrDetail = null;
    target.tv_checkRule = null;
    target.tv_r = null;
    target.tv_bind = null;
    target.tv_type = null;
    target.gridview = null;
    target.et_remarks = null;
    target.ll_btn = null;
    target.tv_sn = null;
    target.ll_company = null;
    target.v_title_color = null;
    target.v_icon = null;
    target.tv_company = null;
    target.ll_rainbow = null;
    target.fl_danger = null;

    // Listeners are removed only after every field is nulled. A second unbind fails here because
    // these view fields are already null.
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
  }
}

/*
 * Connects HideDangerSubmitActivity to its inflated layout: the constructor finds each annotated
 * view id under source and stores it in the activity's matching field. It also makes clicks on
 * ll_need, ll_neednt, tv_end and btn_next call the activity's single onClick, which switches on
 * the view id. Those four views are kept in this object's own fields as well, because unbind must
 * still reach them to detach the listeners after the activity's fields are cleared. unbind undoes
 * both steps and, since it nulls those fields, is meant to run once.
 */
package com.gardalor.wisdommanage.ui.hide;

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

/**
 * The bound on T lets a subclass of the activity reuse this binding.
 */
public class HideDangerSubmitActivity_ViewBinding<T extends HideDangerSubmitActivity> extends AActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listeners; btn_next has no activity field, so
   * viewBtnNext is its only stored reference.
   */
  private View viewLlNeed;
  private View viewLlNeednt;
  private View viewTvEnd;
  private View viewBtnNext;

  @UiThread
  public HideDangerSubmitActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each findRequiredViewAsType call throws with the quoted description if the id is absent or
    // the view is not of the given class, so a layout missing any of these views fails at bind
    // time rather than later.
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.lay_address = Utils.findRequiredViewAsType(source, R.id.lay_address, "field 'lay_address'", LinearLayout.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.lay_phone = Utils.findRequiredViewAsType(source, R.id.lay_phone, "field 'lay_phone'", LinearLayout.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.tv_reformStatus = Utils.findRequiredViewAsType(source, R.id.tv_reformStatus, "field 'tv_reformStatus'", TextView.class);
    target.tv_checkStatus = Utils.findRequiredViewAsType(source, R.id.tv_checkStatus, "field 'tv_checkStatus'", TextView.class);
    // v_icon only needs View methods, so it is looked up without a cast.
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
    // A view that is both a field and a click target is fetched once as a plain View, then cast
    // for the field and reused for the listener; the description names both uses for the error
    // message.
    View view = Utils.findRequiredView(source, R.id.ll_need, "field 'll_need' and method 'onClick'");
    target.ll_need = Utils.castView(view, R.id.ll_need, "field 'll_need'", LinearLayout.class);
    viewLlNeed = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls onClick once; for btn_next this keeps a double tap from posting the
    // report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_need = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tv_need'", TextView.class);
    target.iv_need = Utils.findRequiredViewAsType(source, R.id.iv_need, "field 'iv_need'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_neednt, "field 'll_neednt' and method 'onClick'");
    target.ll_neednt = Utils.castView(view, R.id.ll_neednt, "field 'll_neednt'", LinearLayout.class);
    viewLlNeednt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_neednt = Utils.findRequiredViewAsType(source, R.id.tv_neednt, "field 'tv_neednt'", TextView.class);
    target.iv_neednt = Utils.findRequiredViewAsType(source, R.id.iv_neednt, "field 'iv_neednt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onClick'");
    target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
    viewTvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.tv_updateMan = Utils.findRequiredViewAsType(source, R.id.tv_updateMan, "field 'tv_updateMan'", TextView.class);
    target.tv_updateDate = Utils.findRequiredViewAsType(source, R.id.tv_updateDate, "field 'tv_updateDate'", TextView.class);
    target.lay_next = Utils.findRequiredViewAsType(source, R.id.lay_next, "field 'lay_next'", LinearLayout.class);
    target.ll_needCheck = Utils.findRequiredViewAsType(source, R.id.ll_needCheck, "field 'll_needCheck'", LinearLayout.class);
    // btn_next has no field in the activity, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), so the clearing below still has the
    // activity whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    // After this the activity holds no view references, and any later access from it, including a
    // network callback that arrives afterwards, sees null.
    target.tv_r = null;
    target.tv_name = null;
    target.tv_address = null;
    target.lay_address = null;
    target.tv_danger = null;
    target.lay_danger = null;
    target.tv_phone = null;
    target.lay_phone = null;
    target.ll_status = null;
    target.tv_reformStatus = null;
    target.tv_checkStatus = null;
    target.v_icon = null;
    target.ll_need = null;
    target.tv_need = null;
    target.iv_need = null;
    target.ll_neednt = null;
    target.tv_neednt = null;
    target.iv_neednt = null;
    target.tv_end = null;
    target.et_content = null;
    target.gridview = null;
    target.ll_update = null;
    target.tv_updateMan = null;
    target.tv_updateDate = null;
    target.lay_next = null;
    target.ll_needCheck = null;

    // Listeners are detached before the stored views are released; a second unbind would reach
    // these null fields and throw.
    viewLlNeed.setOnClickListener(null);
    viewLlNeed = null;
    viewLlNeednt.setOnClickListener(null);
    viewLlNeednt = null;
    viewTvEnd.setOnClickListener(null);
    viewTvEnd = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}

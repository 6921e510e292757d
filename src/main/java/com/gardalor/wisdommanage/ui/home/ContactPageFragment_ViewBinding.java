/*
 * Binds ContactPageFragment's four views (title row, search box, list and index bar) by id in the
 * constructor. unbind clears them after the base class has unbound its own, so the fields are null
 * once the fragment's view is gone.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;
import com.gardalor.wisdommanage.view.sidebar.SideBar;

public class ContactPageFragment_ViewBinding<T extends ContactPageFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public ContactPageFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Every lookup is required and stops with the field's name if the id is missing or the view is
    // of another type.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.contacts_list = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'contacts_list'", ListView.class);
    target.indexbar = Utils.findRequiredViewAsType(source, R.id.indexbar, "field 'indexbar'", SideBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base unbind runs first, and then this class's four fields are set to null.
    super.unbind();
    target.ll_title = null;
    target.et_search = null;
    target.contacts_list = null;
    target.indexbar = null;
  }
}

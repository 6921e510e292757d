/*
 * Binds ContactActivity's search box, list and index bar by id in the constructor. unbind clears
 * these fields after the base class has unbound its own.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;
import com.gardalor.wisdommanage.view.sidebar.SideBar;

public class ContactActivity_ViewBinding<T extends ContactActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public ContactActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup is required and fails at once, naming the field, if the id is missing or the
    // view has a different type.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.contacts_list = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'contacts_list'", ListView.class);
    target.indexbar = Utils.findRequiredViewAsType(source, R.id.indexbar, "field 'indexbar'", SideBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.et_search = null;
    target.contacts_list = null;
    target.indexbar = null;
  }
}

/*
 * Butter Knife binding for CustomerPageFragment. It looks up the fragment's five view fields in
 * the inflated layout by id and casts them to the declared types. On unbind it clears those fields
 * after the base class unbinds.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class CustomerPageFragment_ViewBinding<T extends CustomerPageFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public CustomerPageFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup fails with the quoted field name if the id is missing or the view has
        // another type.
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'll_null'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind runs, so the fields below are cleared on the same
        // target.
        T target = this.target;
        super.unbind();

        // Nulling the fields leaves the fragment holding no views once the binding is released.
        target.ll_title = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
        target.et_search = null;
    }
}

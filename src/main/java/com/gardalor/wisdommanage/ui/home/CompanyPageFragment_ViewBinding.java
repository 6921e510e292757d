/*
 * Connects CompanyPageFragment's @BindView fields to views in the inflated layout. The constructor
 * finds each view by id and casts it to the field's type. unbind runs the base unbind first and
 * then clears the fields.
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

public class CompanyPageFragment_ViewBinding<T extends CompanyPageFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public CompanyPageFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required. A missing id, or a view of a different type, fails here with
        // the field's name in the message.
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        // The field named ll_null is bound to the rl_null id.
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'll_null'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);

    }

    @Override
    public void unbind() {
        T target = this.target;

        // After this, ptrl in the fragment is null, which is why the error callback checks it
        // before use.
        super.unbind();
        target.ll_title = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
        target.et_search = null;

    }
}

/*
 * Binds the three views of CustomerCheckListActivity by id into its fields and clears them again
 * on unbind.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CustomerCheckListActivity_ViewBinding<T extends CustomerCheckListActivity> extends AActivity_ViewBinding<T> {

    @UiThread
    public CustomerCheckListActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required, so a layout without one of these ids fails with an exception
        // naming the field.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The activity is held in a local so its fields can still be cleared after the base class
        // unbinds.
        T target = this.target;

        super.unbind();

        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
    }
}

/*
 * Connects CompanyCardActivity's five annotated view fields to the views found by id in the source
 * view, and sets them back to null on unbind.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CompanyCardActivity_ViewBinding<T extends CompanyCardActivity> extends AActivity_ViewBinding<T> {
    @UiThread
    public CompanyCardActivity_ViewBinding(T target, View source) {
        // The base binding is built first, so its views are set before these fields are assigned.
        super(target, source);

        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the clearing below does
        // not depend on what the base unbind leaves in this.target.
        T target = this.target;

        super.unbind();

        target.tvTitle = null;
        target.llTitle = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
    }
}

/*
 * Finds the list, the pull-to-refresh layout and the empty-state view of CheckDealNoteActivity by
 * id and assigns them to its fields. The lookup fails with the field's name if a view is missing
 * or of another type. unbind clears the same three fields after the parent class unbinds.
 */
package com.gardalor.wisdommanage.ui.check;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CheckDealNoteActivity_ViewBinding<T extends CheckDealNoteActivity> extends AActivity_ViewBinding<T> {
    @UiThread
    public CheckDealNoteActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind so the fields can still be reached afterwards.
        T target = this.target;
        super.unbind();
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
    }
}

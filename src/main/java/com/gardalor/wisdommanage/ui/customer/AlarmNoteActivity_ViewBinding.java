/*
 * Binds AlarmNoteActivity's title, list, pull layout and empty view from the given source, and
 * nulls the same five fields in unbind. Each lookup throws, naming the quoted field, when its id
 * is absent or the view is not of the stated class, so the activity's init can use them without
 * null checks.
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

public class AlarmNoteActivity_ViewBinding<T extends AlarmNoteActivity> extends AActivity_ViewBinding<T> {

    @UiThread
    public AlarmNoteActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        
    }

    @Override
    public void unbind() {
        T target = (T) this.target;
        // The local copy of target lets the fields be cleared after the base unbind runs.
        super.unbind();

        target.tvTitle = null;
        target.llTitle = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;

    }
}

/*
 * Binds EventUserListActivity's annotated fields to views found under the given source view, and
 * routes clicks on tv_r to target.onClick through a debouncing listener. unbind clears those
 * fields and removes the listener again.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class EventUserListActivity_ViewBinding<T extends EventUserListActivity> extends AActivity_ViewBinding<T> {
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View tvRClickView;

    @UiThread
    public EventUserListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // A required lookup fails at once if the layout lacks the id, naming the field and method
        // in the error text.
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        tvRClickView = view;
        // The debouncing listener ignores rapid repeat taps, so the confirmation dialog is not
        // stacked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.rlNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'rlNull'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local variable before super.unbind() runs, so its fields can
        // still be cleared afterwards.
        T target = this.target;

        super.unbind();

        target.tv_r = null;
        target.ivL = null;
        target.rv = null;
        target.ptrl = null;
        target.rlNull = null;

        tvRClickView.setOnClickListener(null);
        tvRClickView = null;
    }
}

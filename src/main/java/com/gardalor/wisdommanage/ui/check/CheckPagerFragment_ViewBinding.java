/*
 * Finds the fragment's four views by id in the source view, each required and cast to its field's
 * type, and assigns them to the target. unbind calls the parent's unbind and then sets the same
 * four fields to null, so code that runs afterwards sees ptrl as null, which the fragment's error
 * callback checks.
 */
package com.gardalor.wisdommanage.ui.check;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class CheckPagerFragment_ViewBinding<T extends CheckPagerFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public CheckPagerFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        // The target is held in a local before the parent's unbind runs, and the fields are
        // cleared through that local.
        T target = this.target;
        super.unbind();
        target.ll_title = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;

    }
}

/*
 * Finds this activity's five views by id in the source view, each required and cast to its field's
 * type, and assigns them to the target; unbind runs the parent's unbind first and then sets the
 * same five fields to null.
 */
package com.gardalor.wisdommanage.ui.check;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CheckHistoryActivity_ViewBinding<T extends CheckHistoryActivity> extends AActivity_ViewBinding<T> {
    @UiThread
    public CheckHistoryActivity_ViewBinding(T target, View source) {
        super(target, source);

        // The quoted field description is used in the exception thrown when the id is missing or
        // the view has another type.
        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.ivL = null;
        target.tvR = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
    }
}

/*
 * Binds the HeartActivity's list screen views (back icon, right-hand text, the pullable list, the
 * refresh layout and the empty view) to its fields and clears them on unbind. The base binding
 * runs first. Each lookup is required, so a layout missing one of these ids fails at bind time.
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

public class HeartActivity_ViewBinding<T extends HeartActivity> extends AActivity_ViewBinding<T> {
    @UiThread
    public HeartActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the clears below use the target as it was bound.
        T target = this.target;

        super.unbind();

        // These clears mirror the constructor's lookups one for one.
        target.ivL = null;
        target.tvR = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
    }
}

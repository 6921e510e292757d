/*
 * Looks up the seven views of AreaListActivity by id in the given root view, stores each in the
 * matching field, and clears those fields again on unbind. findRequiredViewAsType fails with an
 * error naming the field if an id is missing or the view has another type, so the layout must
 * contain all seven.
 */
package com.gardalor.wisdommanage.ui.check;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class AreaListActivity_ViewBinding<T extends AreaListActivity> extends AActivity_ViewBinding<T> {
    @UiThread
    public AreaListActivity_ViewBinding(T target, View source) {
        super(target, source);

        // The quoted field name appears only in the error raised when the lookup fails.
        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search,"field 'et_search'", EditText.class);
    }

    @Override
    public void unbind() {
        // Read into a local first, because the fields are set to null after super.unbind has run.
        T target = this.target;
        super.unbind();
        target.ivL = null;
        target.tvTitle = null;
        target.llTitle = null;
        target.rv = null;
        target.ptrl = null;
        target.rlNull = null;
        target.et_search = null;
    }
}

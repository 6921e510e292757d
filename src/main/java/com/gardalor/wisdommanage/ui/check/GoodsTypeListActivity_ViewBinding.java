/*
 * Binds seven views of a GoodsTypeListActivity to its fields and clears them again, on top of what
 * the base binding class does. The constructor looks up the views with Butterknife's required
 * lookup, which fails with an exception when an id is missing or has the wrong type. The strings
 * such as "field 'ivL'" appear only in that error. unbind() reverses the binding by setting every
 * field it filled back to null.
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

public class GoodsTypeListActivity_ViewBinding<T extends GoodsTypeListActivity> extends AActivity_ViewBinding<T> {
    @UiThread
    public GoodsTypeListActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind(), so the field clears below do
        // not depend on what the superclass leaves in this.target.
        T target = this.target;

        super.unbind();

        // Each field bound in the constructor is cleared here, so adding a binding there also
        // needs a line here.
        target.ivL = null;
        target.tvTitle = null;
        target.llTitle = null;
        target.rv = null;
        target.ptrl = null;
        target.rlNull = null;
        target.et_search = null;
    }
}

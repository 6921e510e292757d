/*
 * Binds AlarmListActivity's four @BindView fields to their views in the given source and clears
 * them again in unbind. Each required lookup fails with the quoted field name if its id is missing
 * or of the wrong type; vTitleColor is taken as a plain View.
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

public class AlarmListActivity_ViewBinding<T extends AlarmListActivity> extends AActivity_ViewBinding<T> {

    @UiThread
    public AlarmListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.vTitleColor = Utils.findRequiredView(source, R.id.v_title_color, "field 'vTitleColor'");
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        
    }

    @Override
    public void unbind() {
        // The target is kept in a local so the fields can be nulled after super.unbind() has run.
        T target = (T) this.target;
        super.unbind();

        target.vTitleColor = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;


    }
}

/*
 * Answers the Pullable questions for a RecyclerView from its own scroll limits.
 */
package com.alvatix.myviewlib.pullableview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that PullToRefreshLayout can pull at either end.
 */
public class PullableRecyclerView extends RecyclerView implements Pullable {

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        // canScrollVertically(-1) is false once the list cannot move further up, so its top is
        // showing; an empty list counts as well.
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        Adapter adapter = getAdapter();
        // A list with no adapter or no items never allows a load-more pull, though it still allows
        // a refresh.
        return adapter != null && adapter.getItemCount() > 0 && !canScrollVertically(1);
    }
}

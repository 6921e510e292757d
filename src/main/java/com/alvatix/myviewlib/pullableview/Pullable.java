package com.alvatix.myviewlib.pullableview;

/**
 * A content view of PullToRefreshLayout: says when a pull may start.
 */
public interface Pullable {

    /**
     * True when the content shows its top, so pulling down refreshes.
     */
    boolean canPullDown();

    /**
     * True when the content shows its end, so pulling up loads more.
     */
    boolean canPullUp();
}

/*
 * Lets the first Pullable child be dragged down to show a head text or up to show a foot text,
 * then refresh or load more. onInterceptTouchEvent starts a pull only in INIT, once a move passes
 * the touch slop. onTouchEvent then moves offset at half the finger's travel. On release it either
 * springs back, or parks the content one edge height out and calls the listener. moveTo and
 * onLayout share offset, and showState sets state together with the texts. refreshFinish or
 * loadmoreFinish shows the result and resets everything 500 ms later.
 */
package com.alvatix.myviewlib.pullableview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds one Pullable content view: pulling it down past the head refreshes, pulling it up past
 * the foot loads more. The listener is told, and the screen ends each with refreshFinish or
 * loadmoreFinish (SUCCEED or FAIL); ending one that is not running does nothing.
 */
public class PullToRefreshLayout extends ViewGroup {

    /**
     * Any result other than SUCCEED is shown as a failure.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * A pull starts only from INIT; DONE lasts from a finish call until the delayed reset.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private final TextView headView;
    private final TextView footView;
    /**
     * 60 dp in pixels serves as the edge view height, the pull needed to arm, and where the
     * content parks while working; at density 2 it is 120 px.
     */
    private final int distance;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnPullListener listener;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    private int state = INIT;
    /** Positive while pulled down, negative while pulled up. */
    private float offset;
    private float lastY;
    /**
     * Set once a pull starts and cleared on release; while it is true this layout takes the
     * gesture.
     */
    private boolean dragging;
    private boolean pullingDown;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        distance = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headView = edgeView(context);
        footView = edgeView(context);
        addView(headView);
        addView(footView);
        showState(INIT);
    }

    private TextView edgeView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff666666);
        return view;
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    public void refreshFinish(int refreshResult) {
        if (state == REFRESHING) {
            finish(refreshResult == SUCCEED ? "刷新成功" : "刷新失败", headView);
        }
    }

    public void loadmoreFinish(int loadResult) {
        if (state == LOADING) {
            finish(loadResult == SUCCEED ? "加载成功" : "加载失败", footView);
        }
    }

    /**
     * Setting DONE at once blocks new pulls and a second finish call; the reset then runs on the
     * main thread 500 ms later.
     */
    private void finish(String text, TextView view) {
        state = DONE;
        view.setText(text);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveTo(0);
                showState(INIT);
            }
        }, 500);
    }

    /**
     * Returns the first Pullable child in child order, or null; with null, no pull ever starts.
     */
    private Pullable content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) {
                return (Pullable) child;
            }
        }
        return null;
    }

    /**
     * DONE matches no case, so the result text set by finish stays until the reset.
     */
    private void showState(int newState) {
        state = newState;
        switch (newState) {
            case RELEASE_TO_REFRESH:
                headView.setText("释放立即刷新");
                break;
            case REFRESHING:
                headView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                footView.setText("释放立即加载");
                break;
            case LOADING:
                footView.setText("正在加载...");
                break;
            case INIT:
                headView.setText("下拉刷新");
                footView.setText("上拉加载更多");
                break;
        }
    }

    /**
     * onLayout reads offset on the layout pass that requestLayout schedules.
     */
    private void moveTo(float newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Pullable content = content();
        if (content == null || state != INIT) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the DOWN point until a pull starts: with touchSlop 16 and
                // the content at its top, 20 px down starts a pull and 10 px does not.
                float dy = ev.getY() - lastY;
                if (dy > touchSlop && pullDownEnable && content.canPullDown()) {
                    pullingDown = true;
                    dragging = true;
                } else if (dy < -touchSlop && pullUpEnable && content.canPullUp()) {
                    pullingDown = false;
                    dragging = true;
                }
                // Measuring from here keeps the slop travel out of the offset.
                if (dragging) {
                    lastY = ev.getY();
                }
                break;
        }
        // Returning true takes the gesture from the content, which gets a cancel; later events
        // come to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that never started a pull get default handling.
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Finger travel is halved: moving 240 px down from rest gives offset 120, which
                // arms a refresh at density 2.
                float newOffset = offset + (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (pullingDown) {
                    // Clamped so a downward pull stops at rest instead of turning into a pull up.
                    moveTo(Math.max(0, newOffset));
                    // Recomputed on each move, so pulling back under distance disarms the release.
                    showState(offset >= distance ? RELEASE_TO_REFRESH : INIT);
                } else {
                    moveTo(Math.min(0, newOffset));
                    showState(-offset >= distance ? RELEASE_TO_LOAD : INIT);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RELEASE_TO_REFRESH) {
                    showState(REFRESHING);
                    moveTo(distance);
                    if (listener != null) {
                        // The listener is called after state is REFRESHING, so it may call
                        // refreshFinish at once.
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    showState(LOADING);
                    moveTo(-distance);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                } else {
                    moveTo(0);
                }
                return true;
        }
        // Other actions during a pull are consumed.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Sizes are taken from the specs whatever their mode; the edge views get exactly
            // distance in height.
            int childHeight = child == headView || child == footView ? distance : height;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int top = (int) offset;
        // The head sits just above the content and the foot just below it. With offset 50,
        // distance 120 and height 800, the head spans -70 to 50, the content 50 to 850 and the
        // foot 850 to 970.
        headView.layout(0, top - distance, width, top);
        footView.layout(0, top + height, width, top + height + distance);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every other child is laid out at the same place, not only the one content() returns.
            if (child != headView && child != footView) {
                child.layout(0, top, width, top + height);
            }
        }
    }
}

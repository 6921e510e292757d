/*
 * Stacks a full-size main view and a side panel, four fifths of the screen wide and pinned to the
 * right. The panel stays hidden until open shows it and brings it to the front. onTouchEvent
 * compares the x position at finger down with the one at finger up against a 50 dp threshold, and
 * the open field decides whether a long enough move acts. At density 3 the threshold is 150 px, so
 * a move from 900 to 700 (dx -200) opens a closed panel.
 */
package com.gardalor.wisdommanage.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 右侧侧滑弹框：主界面上方，从右边滑出的个人面板。
 * Touches are handed in by the child views; a swipe to the left opens the panel, to the right
 * closes it.
 */
public class BroadSideView extends FrameLayout {

    private final View sideView;
    private boolean open;
    private float downX;

    public BroadSideView(Context context, View mainView, View sideView) {
        super(context);
        this.sideView = sideView;
        addView(mainView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Integer math, so a 1080 px wide screen gives a 864 px panel.
        int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        LayoutParams params = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        params.gravity = android.view.Gravity.RIGHT;
        addView(sideView, params);
        // Starts hidden, which matches the initial false of open.
        sideView.setVisibility(GONE);
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        open = true;
        sideView.setVisibility(VISIBLE);
        // bringToFront puts the panel last in drawing order, above the main view.
        sideView.bringToFront();
    }

    public void close() {
        open = false;
        sideView.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen x, so the distance does not depend on where this view sits.
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getRawX() - downX;
                float slop = getResources().getDisplayMetrics().density * 50;
                // A move shorter than the threshold, or one in the direction of the current state,
                // changes nothing.
                if (dx < -slop && !open) {
                    open();
                } else if (dx > slop && open) {
                    close();
                }
                break;
        }
        // Returning true for every event claims the gesture, so ACTION_UP reaches this view after
        // ACTION_DOWN.
        return true;
    }
}

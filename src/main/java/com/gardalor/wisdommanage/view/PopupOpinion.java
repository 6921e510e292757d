/*
 * Full-screen feedback popup that shows itself on construction. Its only action is a tap on the rl
 * layout, which closes both the popup and the activity that created it.
 */
package com.gardalor.wisdommanage.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.gardalor.wisdommanage.R;

/**
 * 意见反馈
 */

public class PopupOpinion extends PopupWindow {

    Activity activity;

    public PopupOpinion(Activity activity) {
        this.activity = activity;

        View view = LayoutInflater.from(activity).inflate(R.layout.popup_opinion, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        // Focusable with outside touches off, so the rl handler and the back key are the ways to
        // react to the user.
        setOutsideTouchable(false);
        setAnimationStyle(R.style.myPopupWindow);
        View viewP = LayoutInflater.from(activity).inflate(R.layout.activity_opinion, null);
        showAtLocation(viewP, Gravity.CENTER, 0, 0);

        init(view);
    }

    private void init(View view) {

        view.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is finished first, so the whole feedback screen goes away, and
                // then the popup is dismissed.
                activity.finish();
                dismiss();

            }
        });
    }
}

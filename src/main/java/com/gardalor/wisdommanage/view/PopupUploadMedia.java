/*
 * Full-screen popup with three actions: take a photo with the system camera, record a video in
 * RecodeActivity, or cancel. It shows itself from the constructor, then init binds the buttons.
 * Results come back to the host activity's onActivityResult under PHOTO_PICKER_RESULT or
 * RECORD_RESULT. For a photo, the target file path is returned at launch time, so it is pushed to
 * hosts that implement PopupUploadImgCallback. Every action dismisses the popup.
 */
package com.gardalor.wisdommanage.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.utils.Tools;

/**
 * 打开相机获取照片
 */

public class PopupUploadMedia extends PopupWindow {

    Activity activity;
    /**
     * Request codes 1 and 4 tell the host which of the two launched screens a result belongs to.
     */
    public static final int RECORD_RESULT =1;       //录像请求
    public static final int PHOTO_PICKER_RESULT =4;   //打开相机

    public PopupUploadMedia(Activity activity) {
        this.activity = activity;


        View view = LayoutInflater.from(activity).inflate(R.layout.popup_photo, null);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        // Unlike the other popups, outside touches are enabled and focusable is not set. The rl
        // handler below still gives a tap-to-close path.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.myPopupWindow);

        View viewP= LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        showAtLocation(viewP, Gravity.CENTER,0,0);

        init(view);

    }

    private void init(View view) {
        TextView btnCarema=view.findViewById(R.id.BTN_camera);
        TextView btnPhoto=view.findViewById(R.id.BTN_photo);
        TextView btnCancel=view.findViewById(R.id.BTN_cancel);

        RelativeLayout rl = view.findViewById(R.id.rl);

        btnCarema.setOnClickListener(new View.OnClickListener() {//照相
            @Override
            public void onClick(View v) {
                // openCamera returns the path where the photo will be stored and gets
                // PHOTO_PICKER_RESULT as the request code. The camera result itself carries no
                // path, so the path is handed over now.
                final String path = Tools.openCamera(activity,PHOTO_PICKER_RESULT);  //用系统相机打开
                // Hosts that do not implement the callback get no path, but the camera is still
                // opened.
                if (activity instanceof PopupUploadImgCallback){
                    ((PopupUploadImgCallback) activity).setUploadImgPath(path);
                }

                dismiss();
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {//录视频
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RecodeActivity.class);

                //启动录制界面并请求视频
                activity.startActivityForResult(intent, RECORD_RESULT);
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Host activities implement this to get the photo file path when the camera is launched,
     * before its result arrives.
     */
    public interface PopupUploadImgCallback{
        void setUploadImgPath(String path);
    }



}

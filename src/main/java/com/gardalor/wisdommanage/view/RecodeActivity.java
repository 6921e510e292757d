/*
 * Has no screen of its own: on creation it hands recording to the camera app with a new ".mp4"
 * file as output. When the camera returns, it finishes with RESULT_OK and the file path under
 * "data", or with RESULT_CANCELED.
 */
package com.gardalor.wisdommanage.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.gardalor.wisdommanage.utils.Tools;

import java.io.File;

/**
 * 录视频：交给系统相机录制，返回视频文件的路径（extra "data"）
 */
public class RecodeActivity extends Activity {

    private static final int REQUEST_VIDEO = 1;
    /**
     * Kept from onCreate because the camera writes into this file and the result is built from its
     * path.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        file = Tools.newMediaFile(this, "VID_", ".mp4");
        startActivityForResult(Tools.captureIntent(this, MediaStore.ACTION_VIDEO_CAPTURE, file), REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording, or any other request code, gives RESULT_CANCELED with no path.
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("data", file.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        // Finishes in both cases, so the caller always gets a result.
        finish();
    }
}

/*
 * Activity that plays one video, given as a URL string in the "videoUrl" extra, in a VideoView
 * bound through ButterKnife. launch builds that intent. init shows a progress dialog, sets the
 * URI, and starts playback once the player reports it is prepared. The dialog is removed on
 * prepare or on error, and a toast appears when playback completes.
 */
package com.gardalor.wisdommanage.view;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import butterknife.BindView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;

/**
 * 视频播放
 */

public class VideoPlayerActivity extends AActivity {
    @BindView(R.id.vv_video)
    VideoView vvVideo;

    /**
     * The URL is passed as-is in the "videoUrl" extra, which init reads back under the same key.
     */
    public static void launch(Context con, String videoUrl) {
        Intent it = new Intent(con, VideoPlayerActivity.class);
        it.putExtra("videoUrl", videoUrl);
        con.startActivity(it);
    }

    @Override
    public int setlayout() {
        return R.layout.ac_video_player;
    }

    @Override
    public void init() {
        setTitle("播放视频");

        // The progress dialog closes in onPrepared, or in onError if the video can't be played.
        showProgressDialog();

        // Uri.parse throws on null, so this extra must be set, as launch does.
        String videoUrl = getIntent().getStringExtra("videoUrl");

        //设置videoview播放地址并开始播放
        Uri uri = Uri.parse(videoUrl);
        vvVideo.setVideoURI(uri);        //设置videoview播放地址
        vvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//准备监听
            @Override
            public void onPrepared(MediaPlayer mp) {
                dismissProgressDialog();
                // Playback starts only after preparation, because starting an unprepared stream
                // would not play.
                vvVideo.start();
            }
        });

        vvVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dismissProgressDialog();
                // false keeps the video view's own error message.
                return false;
            }
        });

        vvVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//播放完成监听
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The view is not reset, so the last frame stays on screen after the toast.
                show_Toast("播放完毕");
            }
        });
    }
}

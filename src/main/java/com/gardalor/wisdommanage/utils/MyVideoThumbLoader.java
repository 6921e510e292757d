/*
 * Shows a frame of a video in an ImageView. If a bitmap for the path is cached, it is set at once.
 * Otherwise an AsyncTask grabs a frame off the main thread, caches it, and sets it only if the
 * view's tag still names that path, so a reused list cell never gets another item's frame.
 */
package com.gardalor.wisdommanage.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;

import java.util.HashMap;

/**
 * 视频缩略图：取视频的一帧，放进仍显示该视频的图片控件
 */
public class MyVideoThumbLoader {

    /**
     * LruCache without a sizeOf override counts entries, so this keeps at most 20 frames and drops
     * the least recently used one first.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(20);

    public void showThumbByAsynctack(final String path, final ImageView imageView) {
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // path is appended to AppConfig.pictureUrl, so callers pass a path relative to
                    // it; the header map selects the setDataSource overload for remote sources.
                    retriever.setDataSource(AppConfig.pictureUrl + path, new HashMap<String, String>());
                    return retriever.getFrameAtTime();
                } catch (RuntimeException e) {
                    return null;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                cache.put(path, bitmap);
                // The caller has to set the tag tag_list_img to the path on the view; if the view
                // has moved on to another path, the frame is only cached.
                if (path.equals(imageView.getTag(R.id.tag_list_img))) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }
}

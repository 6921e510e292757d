/*
 * Stand-in for the photo picker library's result grid: shows the given photos in rows of four;
 * a tap opens the preview. Only the preview action is kept, so results change nothing.
 */
package me.iwf.photopicker.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;
import me.iwf.photopicker.R;

public class MultiPickResultView extends GridLayout {

    public MultiPickResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
    }

    /**
     * Shows up to maxCount of the photos; action 2 is the library's preview-only mode.
     */
    public void init(final Activity activity, int action, final ArrayList<String> photos, int maxCount) {
        removeAllViews();
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < photos.size() && i < maxCount; i++) {
            final int position = i;
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            addView(imageView, params);
            Glide.with(activity).load(photos.get(i)).placeholder(R.drawable.__picker_default_weixin)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoPreview.builder().setPhotos(photos).setCurrentItem(position)
                            .setShowDeleteButton(false).start(activity);
                }
            });
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

/*
 * Binds the vv_video view of ac_video_player into VideoPlayerActivity.vvVideo after the base
 * binding. On unbind it clears that field.
 */
package com.gardalor.wisdommanage.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class VideoPlayerActivity_ViewBinding<T extends VideoPlayerActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public VideoPlayerActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if vv_video is missing from the layout or is not a VideoView.
    target.vvVideo = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", VideoView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the field can still be cleared
    // after the base class unbinds.
    T target = this.target;
    super.unbind();

    target.vvVideo = null;
  }
}

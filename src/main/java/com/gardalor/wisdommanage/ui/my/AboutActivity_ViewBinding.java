/*
 * Binds the activity's WebView field from the webview id on attach and nulls it on unbind; a
 * missing or non-WebView id makes binding throw.
 */
package com.gardalor.wisdommanage.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class AboutActivity_ViewBinding<T extends AboutActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    // The local copy is taken before super.unbind() so the field can still be cleared.
    T target = this.target;
    super.unbind();
    target.webview = null;
  }
}

/*
 * Binds a HelpActivity's single WebView after the base binding and throws if the layout lacks it.
 * unbind clears the field after the base class clears its own.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class HelpActivity_ViewBinding<T extends HelpActivity> extends AActivity_ViewBinding<T> {
  @UiThread
  public HelpActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.webview = null;
  }
}

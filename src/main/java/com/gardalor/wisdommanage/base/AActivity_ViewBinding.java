/*
 * Binds the back arrow that AActivity screens may have: when source holds an iv_l view, a
 * debouncing click on it finishes the target. unbind, marked CallSuper, detaches that listener and
 * clears target; calling it twice throws.
 */
package com.gardalor.wisdommanage.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import com.gardalor.wisdommanage.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class AActivity_ViewBinding<T extends AActivity> implements Unbinder {
  protected T target;

  /**
   * Null when the layout has no iv_l view, which unbind checks before use.
   */
  private View view2131624000;

  @UiThread
  public AActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The back arrow of the title bar closes the screen; layouts without one are left alone.
    View view = source.findViewById(R.id.iv_l);
    if (view != null) {
      view2131624000 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.finish();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    if (view2131624000 != null) {
      view2131624000.setOnClickListener(null);
      view2131624000 = null;
    }

    this.target = null;
  }
}

/*
 * Binds a WelcomeFragment's image and button from the inflated view and sends debounced button
 * clicks to button(). unbind clears both fields and the listener, and throws if called twice.
 */
package com.gardavio.android.encyclopedia;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  private View buttonView;

  @UiThread
  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ImageView.class);
    // Kept separately so that unbind can still remove the listener after the fragment's field is
    // nulled.
    buttonView = target.button;
    buttonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.button = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}

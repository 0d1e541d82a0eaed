/*
 * Looks up BaseActivity's toolbar and back view, sets the toolbar field and routes back clicks to
 * back(); unbind() later undoes both.
 */
package com.gardavio.android.encyclopedia;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds BaseActivity's toolbar and back click. Both ids are optional, since some screens (the
 * main screen) have no title bar of their own.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View backView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Searches the whole window from its decor view, so views anywhere in the layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = source.findViewById(R.id.back);
    // Only a back view that is present is kept, so unbind() knows whether a listener needs
    // removing.
    if (view != null) {
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.back();
        }
      });
    }
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
  }
}

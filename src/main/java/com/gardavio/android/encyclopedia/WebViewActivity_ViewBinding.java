/*
 * Binds WebViewActivity's web view, error image and title, with a debounced click on the error
 * image that calls reload. These sit on top of the bindings made by the base activity's binder.
 * unbind clears these fields and the listener, then hands over to the base binder; it throws if
 * run twice.
 */
package com.gardavio.android.encyclopedia;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivity target;

  private View errorImageView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    // Base bindings are made first and released last in unbind, mirroring the order.
    super(target, source);

    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.error_image, "field 'errorImage' and method 'reload'");
    target.errorImage = view;
    errorImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.errorImage = null;
    target.toolbarTitle = null;

    errorImageView.setOnClickListener(null);
    errorImageView = null;

    super.unbind();
  }
}

/*
 * Shows either a remote page or an HTML string in a WebView, with a toolbar title and a
 * tap-to-reload error image. Callers build the intent with one of two getInstance forms: a URL,
 * where relative paths are resolved against the Retrofit base URL, or rich content with a title
 * and an HTML body. The title, the error image and media permissions are handled by the chrome and
 * page clients set in onCreate. Back steps through the page history before closing, and onDestroy
 * detaches and destroys the WebView.
 */
package com.gardavio.android.encyclopedia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.HttpUrl;

public class WebViewActivity extends BaseActivity {

    public static final String URL = "URL";
    public static final String IS_RICH_CONTENT = "IS_RICH_CONTENT";
    public static final String TITLE = "TITLE";
    public static final String CONTENT = "CONTENT";


    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.error_image)
    public View errorImage;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    /**
     * Title from the intent; when set, it wins over the page's own title.
     */
    String title;

    /**
     * URL form: the string may be absolute or relative to the API base, e.g.
     * "h5/userAgreement.html".
     */
    public static Intent getInstance(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        return intent;
    }

    /**
     * Rich-content form: the content is loaded as HTML text rather than fetched, and the title
     * fixes the toolbar text.
     */
    public static Intent getInstance(Context context, boolean isRichContent, String title, String content) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(IS_RICH_CONTENT, isRichContent);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        return intent;
    }

    @Override
    protected int layout() {
        return R.layout.web_view_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra(TITLE);

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(false);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                WebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAppOrigin(request.getOrigin())) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }
                });
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (WebViewActivity.this.title != null) {
                    toolbarTitle.setText(WebViewActivity.this.title);
                } else {
                    toolbarTitle.setText(title);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                errorImage.setVisibility(View.GONE);
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                errorImage.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                String path = request.getUrl().getPath().toLowerCase();
                if (path.contains("/favicon.ico")) {
                    return;
                }
                if (errorImage.getVisibility() == View.GONE) {
                    errorImage.setVisibility(View.VISIBLE);
                }
            }
        });

        // The content string becomes the page itself, marked as UTF-8 HTML.
        if (getIntent().getBooleanExtra(IS_RICH_CONTENT, false)) {
            String content = getIntent().getStringExtra(CONTENT);
            webView.loadData(content, "text/html; charset=UTF-8", null);
        } else {
            String url = getIntent().getStringExtra(URL);
            // Anything not starting with "http" counts as relative, e.g. "h5/privacyPolicy.html"
            // becomes base + that path. The URL extra must be present for this form.
            if (!url.startsWith("http")) {
                url = Utils.retrofit.baseUrl().toString() + url;
            }
            webView.loadUrl(url);
        }
    }

    /**
     * Compares scheme and host only, ignoring port and path; a null origin, scheme or host means
     * no match.
     */
    private static boolean isAppOrigin(Uri origin) {
        if (origin == null || origin.getScheme() == null || origin.getHost() == null) {
            return false;
        }
        HttpUrl base = Utils.retrofit.baseUrl();
        return base.scheme().equalsIgnoreCase(origin.getScheme())
                && base.host().equalsIgnoreCase(origin.getHost());
    }

    @OnClick(R.id.error_image)
    public void reload() {
        webView.reload();
    }

    @Override
    public void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        // Removes the view from its parent, stops loading and turns off scripts before destroy;
        // super runs last, after the WebView is released.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }
}

/*
 * Checks WebViewActivity in three cases: a relative path loaded from the backend, rich HTML with a
 * given title, and a missing page that shows the error image and reloads on tap. Robolectric's
 * WebView neither fetches pages nor calls back. answer() therefore fetches the last loaded URL and
 * the site's favicon over HTTP, then calls the page's WebViewClient and WebChromeClient the way
 * the engine would. The title and error-image assertions depend on those calls.
 */
package com.gardavio.android.encyclopedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Job 23: a server page or rich text, the error image and reload. */
public class WebViewActivityTest extends AppTest {

    @Test
    public void loadsARelativePageFromTheStandIn() {
        // The intent carries only a relative path; the loaded URL shows it prefixed with
        // backend.url().
        WebViewActivity page = launch(WebViewActivity.class, WebViewActivity.getInstance(app(), "h5/userAgreement.html"));
        assertEquals(backend.url() + "h5/userAgreement.html", shadowOf(page.webView).getLastLoadedUrl());
        answer(page);
        assertEquals("用户协议", page.toolbarTitle.getText().toString());
        assertEquals(View.GONE, page.errorImage.getVisibility());
    }

    @Test
    public void richContentShowsTheGivenTitleAndHtml() {
        WebViewActivity page = launch(WebViewActivity.class,
                WebViewActivity.getInstance(app(), true, "系统维护通知", "<p>本周日系统维护</p>"));
        ShadowWebView.LoadData data = shadowOf(page.webView).getLastLoadData();
        assertEquals("<p>本周日系统维护</p>", data.data);
        assertEquals("text/html; charset=UTF-8", data.mimeType);
        // A later title report of about:blank does not replace the given title on the toolbar.
        shadowOf(page.webView).getWebChromeClient().onReceivedTitle(page.webView, "about:blank");
        assertEquals("系统维护通知", page.toolbarTitle.getText().toString());
    }

    @Test
    public void aPageTheStandInLacksShowsTheErrorImageAndATapReloads() {
        WebViewActivity page = launch(WebViewActivity.class, WebViewActivity.getInstance(app(), "h5/missing.html"));
        // Before answer() runs, nothing has reported an error, so the image is still hidden.
        assertEquals(View.GONE, page.errorImage.getVisibility());
        answer(page);
        assertEquals(View.VISIBLE, page.errorImage.getVisibility());
        tap(page.errorImage);
        // Tapping the error image reloads the WebView exactly once.
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
    }

    /**
     * Plays the part of the WebView engine, which Robolectric lacks: fetches the loaded URL and the
     * site icon from the stand-in and reports each to the page's clients (an HTTP error, or the
     * page's title and its end).
     */
    private static void answer(WebViewActivity page) {
        String url = shadowOf(page.webView).getLastLoadedUrl();
        for (String address : List.of(url, url.replaceAll("^(http://[^/]+/).*", "$1favicon.ico"))) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
                int status = c.getResponseCode();
                // A status of 400 or above goes to onReceivedHttpError with the error body, and
                // that address skips the title and page-finished calls.
                if (status >= 400) {
                    page.webView.getWebViewClient().onReceivedHttpError(page.webView, request(address),
                            new WebResourceResponse("text/html", "utf-8", status, c.getResponseMessage(), Map.of(), c.getErrorStream()));
                    continue;
                }
                try (InputStream in = c.getInputStream()) {
                    String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    // (?s) lets the dot span line breaks, and the greedy groups keep the text of
                    // the last title tag. A page with no title tag matches nothing, so the whole
                    // HTML is reported as the title.
                    String title = html.replaceAll("(?s).*<title>(.*)</title>.*", "$1");
                    shadowOf(page.webView).getWebChromeClient().onReceivedTitle(page.webView, title);
                    // onPageFinished follows the title for each successful fetch, the favicon
                    // included.
                    page.webView.getWebViewClient().onPageFinished(page.webView, address);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static WebResourceRequest request(String address) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(address); }
            // Only the page request counts as main frame; the favicon request does not.
            public boolean isForMainFrame() { return !address.endsWith("favicon.ico"); }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}

/*
 * Ties page loading to the activity's loading view: it is shown when a page starts and hidden when
 * it finishes. URLs starting with "http" load in the same WebView; any other scheme returns false
 * and is left to the WebView's default handling.
 */
package com.norsavio.twibid.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoadingWebViewClient extends WebViewClient {

    final WebviewBaseActivity activity;

    LoadingWebViewClient(WebviewBaseActivity activity) {
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url) {
        this.activity.hideLoadingView();
        super.onPageFinished(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.showLoading();
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Any SSL error cancels the load instead of proceeding, so that page is not shown.
     */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The prefix check also matches "https".
        if (!url.startsWith("http")) {
           return false;
        }
        view.loadUrl(url);
        return true;
    }

}

package com.norsavio.twibid.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the loading indicator in step with page loads and keeps links inside the WebView.
 */
class LoadingWebViewClient extends WebViewClient {

    final WebviewBaseActivity activity;

    LoadingWebViewClient(WebviewBaseActivity paramWebviewBaseActivity) {
        this.activity = paramWebviewBaseActivity;
    }

    public void onPageFinished(WebView paramWebView, String paramString) {
        this.activity.hideLoadingView();
        super.onPageFinished(paramWebView, paramString);
    }

    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
        this.activity.showLoading();
        super.onPageStarted(paramWebView, paramString, paramBitmap);
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load.
        handler.cancel();
    }

    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        // Non-http schemes (tel:, mailto: and so on) are returned to the WebView's default
        // handling. http and https are loaded in place.
        if (!paramString.startsWith("http")) {
           return false;
        }
        paramWebView.loadUrl(paramString);
        return true;
    }

}

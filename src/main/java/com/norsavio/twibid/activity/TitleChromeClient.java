package com.norsavio.twibid.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows each loaded page's title in the activity header.
 */
class TitleChromeClient extends WebChromeClient {

    final WebviewBaseActivity activity;

    TitleChromeClient(WebviewBaseActivity paramWebviewBaseActivity) {
        this.activity = paramWebviewBaseActivity;
    }

    public void onProgressChanged(WebView paramWebView, int paramInt) {
        super.onProgressChanged(paramWebView, paramInt);
    }

    public void onReceivedTitle(WebView paramWebView, String paramString) {
        super.onReceivedTitle(paramWebView, paramString);
        this.activity.titleName.setText(paramString);
    }
}

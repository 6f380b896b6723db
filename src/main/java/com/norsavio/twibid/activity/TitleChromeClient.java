/*
 * Copies each page title the WebView reports into the activity's titleName view, so the header
 * follows the loaded page. Progress updates go straight to the default handling.
 */
package com.norsavio.twibid.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {

    final WebviewBaseActivity activity;

    TitleChromeClient(WebviewBaseActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        this.activity.titleName.setText(title);
    }
}

package com.norsavio.twibid.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links in the notice open outside the app, so the notice itself stays on the screen.
 */
class ProjectWebViewClient extends WebViewClient {
	final ProjectDetailActivity activity;
	ProjectWebViewClient(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		// true keeps the WebView from loading the url itself; the link opens in whatever app
		// handles ACTION_VIEW.
		return true;
	}
}

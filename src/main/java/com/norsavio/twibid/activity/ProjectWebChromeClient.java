package com.norsavio.twibid.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Closes the loading view once the notice has fully loaded.
 */
class ProjectWebChromeClient extends WebChromeClient {
	final ProjectDetailActivity activity;
	ProjectWebChromeClient(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Progress runs from 0 to 100; only 100 closes the view, and repeated 100s are harmless
		// because hideLoadingView checks isShowing.
		if (newProgress == 100) {
			activity.hideLoadingView();
		}
	}
}

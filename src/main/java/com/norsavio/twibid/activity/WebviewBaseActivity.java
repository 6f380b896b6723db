/*
 * Abstract base for screens that show a server page in a WebView. initView configures the WebView
 * and attaches touch, chrome and page clients that each receive this activity. The back button and
 * the system back key both step back through page history before closing the screen. Lifecycle
 * calls are forwarded to the WebView, and subclasses open pages with loadPageUrl and may expose a
 * JavaScript bridge with addJsBridge.
 */
package com.norsavio.twibid.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.util.ActivityCloser;
import com.norsavio.twibid.util.RequestUtils;

/**
 * webview控制页面
 *
 */
public abstract class WebviewBaseActivity extends YebBaseActivity {
	
	/** 显示网页 */
	public WebView webView;
	
	public RelativeLayout titleLayout;
	/** 显示title */
	public TextView titleName;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView() {
		titleName = (TextView) findViewById(R.id.title_name);
		titleLayout = (RelativeLayout) findViewById(R.id.title_rl);
		//设置webview的支持
		webView = (WebView) findViewById(R.id.webview_in_activity);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setDomStorageEnabled(true);
		webView.requestFocus();
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webView.getSettings().setSaveFormData(false);
		// The later call is the one in effect, so zoom support ends up off even though built-in
		// zoom controls are enabled below.
		webSettings.setSupportZoom(false);
		// 设置支持Javascript
		webSettings.setJavaScriptEnabled(true);
		// 设置打开的页面大小适应屏幕
		webSettings.setUseWideViewPort(true);
		// 设置支持缩放
		webSettings.setBuiltInZoomControls(true);
		webSettings.setBlockNetworkImage(false);
		// 不使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setOnTouchListener(new FocusOnTouchListener(this));
		
		webView.setWebChromeClient(new TitleChromeClient(this));
		
		webView.setWebViewClient(new LoadingWebViewClient(this));
	}
	

	/** js回调接口 */
	@SuppressLint("JavascriptInterface")
	public void addJsBridge(ActivityCloser closer) {
		// The closer becomes visible to page scripts as window.minvoke; on API 17 and later only
		// its @JavascriptInterface methods can be called.
		webView.addJavascriptInterface(closer, "minvoke");
	}
	
	@Override
	public void setListener() {
	}
	
	@Override
	public void stroke(View view) {
		switch (view.getId()) {
		case R.id.bt_back:
			// The page's own history is used first, and the screen closes only when there is
			// nothing to go back to.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		}
	}
	@Override
	public int getLayout() {
		return R.layout.activity_webview;
	}
	
	@Override
	protected void onResume() {
		// Forwarding resume and pause lets the WebView restart and suspend its page work together
		// with the activity.
		webView.onResume();
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		webView.onPause();
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown.
		webView.destroy();
		super.onDestroy();
	}
	
	public void loadPageUrl(String path){
		// path is appended directly to the base address, so it must begin with "/".
		webView.loadUrl(RequestUtils.serverUrl + RequestUtils.REST_PATH + path);
	}
}

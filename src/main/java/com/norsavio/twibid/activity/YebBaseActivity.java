/*
 * Gives each screen a HomeStatsProvider and a CardDatabase, built before the framework's onCreate
 * runs. Requests go through the framework's client and can open or close one shared LoadingView,
 * which also closes on destroy. The smaller helpers cover toasts, the back button, dp conversion
 * and an http/https scheme registry.
 */
package com.norsavio.twibid.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.norsavio.twibid.R;
import com.norsavio.twibid.util.CardDatabase;
import com.norsavio.twibid.util.HomeStatsProvider;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.view.LoadingView;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * The app's base screen on the framework's: the stored state (spUtil), the database (dbHelper),
 * requests with their loading dialog, and toasts.
 */
public abstract class YebBaseActivity extends com.syvolio.android.base.YebBaseActivity {

	public HomeStatsProvider spUtil;
	public CardDatabase dbHelper;
	private LoadingView loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Ready before the framework runs initView, setListener and initData.
		spUtil = new HomeStatsProvider(this);
		dbHelper = new CardDatabase(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Closes a dialog that is still showing, so it does not outlive its activity.
		hideLoadingView();
		super.onDestroy();
	}

	public void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(context, url, params, handler);
	}

	public void post(Context context, String url, RequestParams params, boolean showPostLoading,
			Boolean showLoading, boolean hideLoadingView, AsyncHttpResponseHandler handler) {
		// Only one action runs, by priority: hiding beats the post dialog, which beats the load
		// dialog. If all are false, nothing shows. showLoading is a Boolean that gets unboxed, so
		// null there throws when the first two flags are false.
		if (hideLoadingView) {
			hideLoadingView();
		} else if (showPostLoading) {
			showPostLoading();
		} else if (showLoading) {
			showLoading();
		}
		post(context, url, params, handler);
	}

	public void showToast(String message) {
		RequestUtils.showToast(this, message);
	}

	public void showNoNetToast() {
		showToast(getString(R.string.no_net));
	}

	/** The dialog "努力加载中…" while a page loads. */
	public void showLoading() {
		showLoadingView(true);
	}

	/** The dialog "请求处理中，请稍等！" while a request is sent. */
	public void showPostLoading() {
		showLoadingView(false);
	}

	/**
	 * One LoadingView is created lazily and reused. show is skipped when the view is already
	 * showing. setPoint then picks the loading or posting text, so calling showLoading and then
	 * showPostLoading only changes the text.
	 */
	private void showLoadingView(boolean isLoading) {
		if (loadingView == null) {
			loadingView = new LoadingView(this);
		}
		if (!loadingView.isShowing()) {
			loadingView.show();
		}
		loadingView.setPoint(isLoading);
	}

	public void hideLoadingView() {
		if (loadingView != null && loadingView.isShowing()) {
			loadingView.dismiss();
		}
	}

	/** The layouts' back button: closes the screen. */
	public void stroke(View view) {
		if (view.getId() == R.id.bt_back) {
			finish();
		}
	}

	public int dp2px(int dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
		// 0.5, which becomes 5 rather than 4.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	public static SchemeRegistry getSchemeRegistry() {
		// Uses plain sockets on port 80 for http and the default SSL factory on port 443 for
		// https. Each call builds a new registry.
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		return registry;
	}
}

/*
 * Handles the result of the share dialog's asynchronous HTTP requests by writing one fixed log
 * line on success or on failure. The status code, headers, response body and error are not
 * inspected.
 */
package com.norsavio.twibid.view;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 分享对话框的网络请求回调
 */
class ShareHttpHandler extends AsyncHttpResponseHandler {
	
	final ShareDialog shareDialog;

	ShareHttpHandler(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Log.e("chenggong", "成功");
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		Log.e("失败", "失败");
	}
}

package com.norsavio.twibid.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.norsavio.twibid.activity.YebBaseActivity;
import com.norsavio.twibid.view.LoadingView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiClient {

	private AsyncHttpClient client;
	private Context context;
	private LoadingView loadingView;

	public ApiClient(Context context) {
		this.context = context;
		// client is always null here, since it is an instance field, so each ApiClient builds its
		// own client.
		if (client == null) {
			client = new AsyncHttpClient(YebBaseActivity.getSchemeRegistry());
			// 60000 ms, that is a 60 second timeout; at most 9 connections run at once.
			client.setTimeout(60000);
			client.setMaxConnections(9);
		}
	}

	/** 登陆 */
	public void login(RequestParams params, AsyncHttpResponseHandler response) {
		postRequest("/userService/login", params, response);
	}

	/**
	 * Post请求
	 * @param url
	 * @param params
	 * @param response
	 */
	private void postRequest(String url, RequestParams params, AsyncHttpResponseHandler response) {
		if (params == null) {
			params = new RequestParams();
		}
		try {
			// The params' text ("Json=<value>", the callers' one entry) is sent, less its "Json=",
			// URL-encoded as the "Json" query parameter; the body is an empty RequestParams.
			client.post(context,
					RequestUtils.serverUrl + RequestUtils.REST_PATH + url + "?Json="
					+ URLEncoder.encode(StringUtil.nullToEmpty(params.toString().replaceFirst("^Json=", "")), "UTF-8"),
					null,
					new RequestParams(), "application/json", response);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}

/*
 * Parses the reply to a system-message detail request into a BaseBean holding one SysMsgBean. When
 * the result is "1", it passes the bean to the activity's showMessage; otherwise it toasts the
 * server's message. A network failure shows the no-network string instead.
 */
package com.norsavio.twibid.activity;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.R;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.SysMsgBean;
import com.norsavio.twibid.util.RequestUtils;

import org.apache.http.Header;

class SysMsgDetailResponseHandler extends AsyncHttpResponseHandler {
	final SysMsgDetailActivity activity;
	SysMsgDetailResponseHandler(SysMsgDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		// A null body is skipped, and no toast is shown.
		if (responseBody != null) {
			try {
				String result = new String(responseBody);
				BaseBean<SysMsgBean> basebean = new Gson().fromJson(result,
						new SysMsgDetailTypeToken(this).getType());
				// The comparison is case-sensitive. A reply without "result" gives null here,
				// which throws, and the catch below only logs it.
				if (basebean.getResult().equals("1")) {
					activity.showMessage(basebean.getDatas());
				} else {
					RequestUtils.showToast(activity.mContext,
							basebean.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		RequestUtils.showToast(activity.mContext, activity.getString(R.string.no_net));
	}
}

/*
 * The save reply is read as JSON. A result of "1" copies MeSettingActivity's four edit fields into
 * the stored user info, toasts and finishes. Any other result toasts the message field. Both
 * callbacks close the loading view first, and a failure also shows the no-network toast.
 */
package com.norsavio.twibid.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * On the server's success the edited profile is stored and the screen closes; otherwise the
 * server's message shows.
 */
class SaveSettingResponseHandler extends AsyncHttpResponseHandler {
	final MeSettingActivity activity;
	SaveSettingResponseHandler(MeSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.hideLoadingView();
		try {
			JSONObject json = new JSONObject(new String(responseBody));
			if ("1".equals(json.getString("result"))) {
				// The values are read from the edit fields when the reply arrives.
				activity.spUtil.saveUserInfo(activity.realNameEdit.getText().toString(),
						activity.nicknameEdit.getText().toString(), activity.companyEdit.getText().toString(),
						activity.emailEdit.getText().toString());
				activity.showToast("保存成功");
				activity.finish();
			} else {
				activity.showToast(json.getString("message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.hideLoadingView();
		activity.showNoNetToast();
	}
}

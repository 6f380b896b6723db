/*
 * Handles the account reply for the profile screen by parsing the JSON into a
 * BaseBean<UserinfoBean>. On a result of "1" the account value is saved in shared preferences and
 * shown on screen. Any other result shows the server's message.
 */
package com.norsavio.twibid.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.UserinfoBean;
import com.norsavio.twibid.util.RequestUtils;

import org.apache.http.Header;

class MeAccountResponseHandler extends AsyncHttpResponseHandler {
	final MeAccountActivity activity;
	MeAccountResponseHandler(MeAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String result = new String(responseBody);
			Log.i("result", result);
			Gson gson = new Gson();
			BaseBean<UserinfoBean> listBaseBean = gson.fromJson(result, new MeAccountTypeToken(this).getType());
			if ("1".equalsIgnoreCase(listBaseBean.getResult())) {
				UserinfoBean userinfoBean = listBaseBean.getDatas();
				// A successful reply with no data leaves both the stored value and the view
				// unchanged.
				if(userinfoBean != null){
                    // commit writes the preference synchronously, so the value is stored before
                    // the text changes.
                    activity.spUtil.preferences.edit().putInt("account", userinfoBean.getAccount()).commit();
                    activity.accountView.setText(userinfoBean.getAccount()+"推币奖励");
				}
			} else {
			    RequestUtils.showToast(activity.mContext, listBaseBean.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Log.e("", String.valueOf(error.getMessage()));
	}
}

/*
 * Handles the server's reply to a registration sent from RegisterActivity, reached through the
 * RegisterBridge holder. When "result" is "1", it stores the login details, invitation code and
 * account number in the activity's preferences. It then opens YdActivity or MainActivity,
 * depending on isNewVersion for the installed version code. Any other result shows the server's
 * message. The loading view is hidden in both paths, and a network failure also shows a no-network
 * toast.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.MainActivity;
import com.syvolio.android.utils.EncryptUtils;
import com.syvolio.android.utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseHandler extends AsyncHttpResponseHandler {
	private final String account;
	private final String password;

	RegisterResponseHandler(RegisterActivity.RegisterBridge holder, String account, String password) {
		this.holder = holder;
		this.account = account;
		this.password = password;
	}

	final RegisterActivity.RegisterBridge holder;
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// Decodes with the platform default charset. Both catches only print the error, so a
			// malformed reply or a missing key still reaches hideLoadingView below.
			String result = new String(responseBody);
			Log.e(holder.registerActivity.tag,result);
			try {
				if(StringUtils.isNotEmpty(result)){
					JSONObject jsObj=new JSONObject(result);
					if("1".equalsIgnoreCase(jsObj.getString("result"))){
						// The password is stored only in the form EncryptUtils.encodePassword returns,
						// never as typed.
						holder.registerActivity.spUtil.saveLoginInfo(account, EncryptUtils.encodePassword(password));
						// If "datas" or one of its keys is missing, a JSONException is thrown
						// here, after the login info is already saved and before the invitation
						// code and account are.
						holder.registerActivity.spUtil.saveInvitationCode(jsObj.getJSONObject("datas").getString("invitationCode"));
						// commit() writes the preference synchronously before the next screen is
						// started.
						holder.registerActivity.spUtil.preferences.edit().putInt("account", jsObj.getJSONObject("datas").getInt("account")).commit();
						// If getPackageInfo throws NameNotFoundException, the outer catch handles
						// it, and no screen is opened.
						PackageInfo info = holder.registerActivity.getPackageManager().getPackageInfo(holder.registerActivity.getPackageName(), 0);
						int currentVersion=info.versionCode;
						if(holder.registerActivity.spUtil.isNewVersion(currentVersion)){
							// Neither branch finishes this activity, so it stays on the back stack
							// under the new screen.
							Intent intent = new Intent(holder.registerActivity.mContext,YdActivity.class);
							holder.registerActivity.startActivity(intent);
						} else {
							Intent intent = new Intent(holder.registerActivity.mContext,MainActivity.class);
							holder.registerActivity.startActivity(intent);
						}
					} else {
						Toast.makeText(holder.registerActivity.mContext, jsObj.getString("message"), Toast.LENGTH_SHORT).show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.registerActivity.hideLoadingView();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		holder.registerActivity.hideLoadingView();
		holder.registerActivity.showNoNetToast();
	}
}

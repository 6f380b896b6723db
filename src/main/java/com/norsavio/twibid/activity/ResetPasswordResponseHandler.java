/*
 * Handles the password reset reply. On result "1" it stores the login, invitation code and
 * account, then opens the guide or main screen depending on the version; otherwise it toasts the
 * server message. The username and password come from the caller so they can be saved once the
 * server accepts them. A network failure hides the loader and shows the no-network toast.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.content.SharedPreferences;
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

class ResetPasswordResponseHandler extends AsyncHttpResponseHandler {

    private final String username;
    private final String password;
    final ForgetPasswordActivity.ForgetPasswordBridge parent;

    ResetPasswordResponseHandler(ForgetPasswordActivity.ForgetPasswordBridge parent, String username, String password) {
        this.parent = parent;
        this.username = username;
        this.password = password;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.parent.activity.hideLoadingView();
        this.parent.activity.showNoNetToast();
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String body = new String(responseBody);
            // The raw body is logged at error level under the activity's tag.
            Log.e(this.parent.activity.tag, body);
            try {
                if (StringUtils.isNotEmpty(body)) {
                    JSONObject jsonObj = new JSONObject(body);
                    if ("1".equalsIgnoreCase(jsonObj.getString("result"))) {
                        // The password is stored only after EncryptUtils.encodePassword, not as entered.
                        this.parent.activity.spUtil.saveLoginInfo(username, EncryptUtils.encodePassword(this.password));
                        // datas must contain invitationCode and account. If either is missing, a
                        // JSONException stops the flow here, no screen opens, and the login
                        // already saved stays saved.
                        this.parent.activity.spUtil.saveInvitationCode(jsonObj.getJSONObject("datas").getString("invitationCode"));
                        SharedPreferences.Editor editor = this.parent.activity.spUtil.preferences.edit();
                        // commit writes the account number synchronously before navigation starts.
                        editor.putInt("account", jsonObj.getJSONObject("datas").getInt("account")).commit();
                        PackageInfo pi = this.parent.activity.getPackageManager().getPackageInfo(
                                this.parent.activity.getPackageName(), 0);
                        // The app's own versionCode decides between the guide YdActivity and
                        // MainActivity, the same rule GoHomeOrGuideRunnable uses.
                        if (this.parent.activity.spUtil.isNewVersion(pi.versionCode)) {
                            this.parent.activity.startActivity(new Intent(this.parent.activity.mContext, YdActivity.class));
                    } else {
                            this.parent.activity.startActivity(new Intent(this.parent.activity.mContext, MainActivity.class));
                        }
                } else {
                        Toast.makeText(this.parent.activity.mContext, jsonObj.getString("message"), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line runs after both catches, so the loader goes away even when parsing fails.
        this.parent.activity.hideLoadingView();
    }
}

/*
 * Routes the app start from the welcome screen according to the server's check reply. Result "1"
 * stores the invitation code and, after a delay, opens the guide or main screen depending on the
 * version; any other result opens login after the same delay. An empty or unreadable body opens
 * login at once and finishes. A failed request opens MainActivity with the no-network toast.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.MainActivity;
import com.syvolio.android.utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WelcomeResponseHandler extends AsyncHttpResponseHandler {
    final WelcomeActivity activity;

    WelcomeResponseHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Intent intent = new Intent(this.activity.mContext, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.showNoNetToast();
        this.activity.finish();
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String body = new String(responseBody);
            try {
                // An empty body is handled as an unreadable one: straight to login.
                if (StringUtils.isNotEmpty(body)) {
                    JSONObject jsonObj = new JSONObject(body);
                    if ("1".equalsIgnoreCase(jsonObj.getString("result"))) {
                        activity.spUtil.saveInvitationCode(jsonObj.getJSONObject("datas").getString(
                                "invitationCode"));
                        PackageInfo pi = this.activity.getPackageManager().getPackageInfo(
                                this.activity.getPackageName(), 0);
                        // 1500L is milliseconds, so the welcome screen stays for about 1.5 seconds
                        // before moving on.
                        new Handler().postDelayed(
                                new GoHomeOrGuideRunnable(this, pi), 1500L);
                    } else {
                        // This path leaves the welcome activity open, because GoLoginDelayRunnable
                        // does not finish it.
                        new Handler().postDelayed(
                                new GoLoginDelayRunnable(this), 1500L);
                    }
                } else {
                    this.activity.startActivity(new Intent(this.activity.mContext, LoginActivity.class));
                    this.activity.finish();
                }
            } catch (JSONException e) {
                // A missing "result", "datas" or "invitationCode" key also lands here.
                e.printStackTrace();
                this.activity
                        .startActivity(new Intent(this.activity.mContext, LoginActivity.class));
                this.activity.finish();
            }
        } catch (Exception e) {
            // This catch handles failures outside JSON parsing, such as the NameNotFoundException
            // from getPackageInfo or a null body.
            e.printStackTrace();
            this.activity.startActivity(new Intent(this.activity.mContext, LoginActivity.class));
            this.activity.finish();
        }
    }
}

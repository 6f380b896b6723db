/*
 * Turns each countdown number posted by CountdownRunnable into the state of the get-code button.
 * Any positive value shows the seconds left and makes the button gray and not clickable. Zero
 * restores the green, clickable button.
 */
package com.norsavio.twibid.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.norsavio.twibid.R;

class CountdownHandler extends Handler {

    final ForgetPasswordStepOneActivity activity;

    CountdownHandler(ForgetPasswordStepOneActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // Message.what carries the seconds left, from 120 down to 0, and only 0 ends the lockout.
        if (msg.what == 0) {
            this.activity.getCodeButton.setText("获取短信验证码");
            this.activity.getCodeButton.setBackgroundColor(Color.parseColor("#09BB07"));
            this.activity.getCodeButton.setClickable(true);

        } else {
            this.activity.getCodeButton.setText("(" + msg.what + "秒后)重新获取");
            this.activity.getCodeButton.setBackgroundColor(this.activity.getResources().getColor(R.color.gray_msg));
            this.activity.getCodeButton.setClickable(false);

        }
    }
}

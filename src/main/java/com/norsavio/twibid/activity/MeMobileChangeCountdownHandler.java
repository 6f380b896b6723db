/*
 * Updates the get-code button from the countdown messages that MeMobileChangeCountdownRunnable
 * posts. While seconds remain, the button shows the count on a gray background and ignores clicks.
 * At zero it gets back its label, colour and clickability.
 */
package com.norsavio.twibid.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.norsavio.twibid.R;

class MeMobileChangeCountdownHandler extends Handler {
    final MeMobileChangeActivity activity;
    MeMobileChangeCountdownHandler(MeMobileChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what carries the seconds left; 0 re-enables the button
        if (msg.what == 0) {
            activity.getCodeButton.setText("获取短信验证码");
            activity.getCodeButton.setBackgroundColor(Color.parseColor("#09BB07"));
            activity.getCodeButton.setClickable(true);
        } else {
            activity.getCodeButton.setText("(" + msg.what + "秒后)重新获取");
            activity.getCodeButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_msg));
            // Blocking clicks here stops a new code request until the zero message arrives.
            activity.getCodeButton.setClickable(false);
        }
    }
}

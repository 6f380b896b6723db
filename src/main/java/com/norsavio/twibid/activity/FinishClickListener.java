/*
 * Closes the edit screen with finish on click and saves nothing. It behaves the same as
 * CloseClickListener.
 */
package com.norsavio.twibid.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final TakeChannelEditActivity activity;

    FinishClickListener(TakeChannelEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}

/*
 * Closes the edit screen with finish on click and saves nothing. FinishClickListener does the
 * same.
 */
package com.norsavio.twibid.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final TakeChannelEditActivity activity;

    CloseClickListener(TakeChannelEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}

/*
 * Saves with saveChannel(true), the same argument SaveClickListener passes, while
 * CancelClickListener passes false.
 */
package com.norsavio.twibid.activity;

import android.view.View;

class SaveAgainClickListener implements View.OnClickListener {

    final TakeChannelEditActivity activity;

    SaveAgainClickListener(TakeChannelEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.saveChannel(true);
    }
}

/*
 * Saves with saveChannel(true); it does exactly what SaveAgainClickListener does.
 */
package com.norsavio.twibid.activity;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final TakeChannelEditActivity activity;

    SaveClickListener(TakeChannelEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.saveChannel(true);

    }
}

/*
 * Calls saveChannel(false), the same save that SaveClickListener and SaveAgainClickListener start,
 * except that those two pass true.
 */
package com.norsavio.twibid.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final TakeChannelEditActivity activity;

    CancelClickListener(TakeChannelEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.saveChannel(false);
    }
}

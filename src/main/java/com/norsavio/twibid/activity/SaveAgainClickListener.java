package com.norsavio.twibid.activity;

import android.view.View;

/**
 * Same as SaveClickListener: saves and then closes.
 */
class SaveAgainClickListener implements View.OnClickListener {

    final TakeChannelEditActivity activity;

    SaveAgainClickListener(TakeChannelEditActivity paramTakeChannelEditActivity) {
        this.activity = paramTakeChannelEditActivity;
    }

    public void onClick(View paramView) {
        this.activity.saveChannel(true);
    }
}

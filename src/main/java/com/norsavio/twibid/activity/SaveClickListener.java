package com.norsavio.twibid.activity;

import android.view.View;

/**
 * Saves the channel and then closes the activity once the save chain finishes.
 */
class SaveClickListener implements View.OnClickListener {

    final TakeChannelEditActivity activity;

    SaveClickListener(TakeChannelEditActivity paramTakeChannelEditActivity) {
        this.activity = paramTakeChannelEditActivity;
    }

    public void onClick(View paramView) {
        activity.saveChannel(true);

    }
}

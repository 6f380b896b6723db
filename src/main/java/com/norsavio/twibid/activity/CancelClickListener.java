package com.norsavio.twibid.activity;

import android.view.View;

/**
 * Despite its name, this listener saves with false, so the activity stays open after saving.
 */
class CancelClickListener implements View.OnClickListener {

    final TakeChannelEditActivity activity;

    CancelClickListener(TakeChannelEditActivity paramTakeChannelEditActivity) {
        this.activity = paramTakeChannelEditActivity;
    }

    public void onClick(View paramView) {
        this.activity.saveChannel(false);
    }
}

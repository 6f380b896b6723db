package com.norsavio.twibid.activity;

import android.view.View;

/**
 * Click handler that closes the activity without saving.
 */
class CloseClickListener implements View.OnClickListener {

    final TakeChannelEditActivity activity;

    CloseClickListener(TakeChannelEditActivity paramTakeChannelEditActivity) {
        this.activity = paramTakeChannelEditActivity;
    }

    public void onClick(View paramView) {
        this.activity.finish();
    }
}

package com.norsavio.twibid.activity;

import android.view.View;

/**
 * Click handler that closes the activity, with no prompt to save edits.
 */
class FinishClickListener implements View.OnClickListener {

    final TakeChannelEditActivity activity;

    FinishClickListener(TakeChannelEditActivity paramTakeChannelEditActivity) {
        this.activity = paramTakeChannelEditActivity;
    }

    public void onClick(View paramView) {
        this.activity.finish();
    }
}

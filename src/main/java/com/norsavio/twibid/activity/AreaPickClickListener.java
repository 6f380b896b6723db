package com.norsavio.twibid.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens SelectAreaActivity in area mode, passing the current value so the picker can preselect it.
 */
class AreaPickClickListener implements View.OnClickListener {

    final TakeChannelEditActivity activity;

    AreaPickClickListener(TakeChannelEditActivity paramTakeChannelEditActivity) {
        this.activity = paramTakeChannelEditActivity;
    }

    public void onClick(View paramView)  {
        Intent localIntent = new Intent(this.activity.mContext, SelectAreaActivity.class);
        localIntent.putExtra("content", this.activity.areaView.getText().toString());
        this.activity.startActivityForResult(localIntent, activity.requestAreaCode);
    }
}

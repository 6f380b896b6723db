/*
 * Opens SelectAreaActivity for a result and passes the area field's current text under "content"
 * so the picker can start from it. Android delivers the answer back to the activity with the
 * request code requestAreaCode.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.view.View;

class AreaPickClickListener implements View.OnClickListener {

    final TakeChannelEditActivity activity;

    AreaPickClickListener(TakeChannelEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v)  {
        Intent intent = new Intent(this.activity.mContext, SelectAreaActivity.class);
        intent.putExtra("content", this.activity.areaView.getText().toString());
        this.activity.startActivityForResult(intent, activity.requestAreaCode);
    }
}

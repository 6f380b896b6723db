/*
 * Opens the same SelectAreaActivity as the area picker, but adds the extra "dw", which the area
 * pick does not send. It passes the bidder field's text as "content", and the answer returns under
 * requestBidderCode.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.view.View;

class BidderPickClickListener implements View.OnClickListener {

    final TakeChannelEditActivity activity;

    BidderPickClickListener(TakeChannelEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity.mContext, SelectAreaActivity.class);
        intent.putExtra("dw", "dw");
        intent.putExtra("content", this.activity.bidderView.getText().toString());
        this.activity.startActivityForResult(intent, this.activity.requestBidderCode);
    }
}

package com.norsavio.twibid.activity;

import android.content.Intent;
import android.view.View;

/**
 * Reuses SelectAreaActivity. The "dw" extra switches it to bidder selection, and the result comes
 * back under requestBidderCode.
 */
class BidderPickClickListener implements View.OnClickListener {

    final TakeChannelEditActivity activity;

    BidderPickClickListener(TakeChannelEditActivity paramTakeChannelEditActivity) {
        this.activity = paramTakeChannelEditActivity;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity.mContext, SelectAreaActivity.class);
        localIntent.putExtra("dw", "dw");
        localIntent.putExtra("content", this.activity.bidderView.getText().toString());
        this.activity.startActivityForResult(localIntent, this.activity.requestBidderCode);
    }
}

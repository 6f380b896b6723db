/*
 * Opens the owning SubscribeAdapter's history dialog on click, showing it first and then passing
 * it a fixed content string.
 */
package com.norsavio.twibid.adapter;

import android.view.View;

class SubscribeClickListener implements View.OnClickListener {
    final SubscribeAdapter adapter;

    SubscribeClickListener(SubscribeAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.historyDialog.show();
        adapter.historyDialog.setContent("&**&");
    }
}

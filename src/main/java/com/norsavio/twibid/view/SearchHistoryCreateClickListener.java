/*
 * Click handler that asks the search dialog to create a subscription from the current search
 * through postCreate.
 */
package com.norsavio.twibid.view;

import android.view.View;

class SearchHistoryCreateClickListener implements View.OnClickListener {
    final SearchHistoryDialog dialog;

    SearchHistoryCreateClickListener(SearchHistoryDialog historyDialog) {
        dialog = historyDialog;
    }

    public void onClick(View view) {
        dialog.postCreate();
    }
}

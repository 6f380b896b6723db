/*
 * Starts a fresh search by resetting page to 1 before postSearch, so the reply replaces the list
 * instead of appending to it.
 */
package com.norsavio.twibid.view;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final SearchHistoryDialog dialog;

    SearchButtonClickListener(SearchHistoryDialog historyDialog) {
        dialog = historyDialog;
    }

    public void onClick(View view) {
        dialog.page = 1;
        dialog.postSearch();
    }
}

/*
 * Runs a first-page search on any editor action from the search box, whatever its actionId.
 */
package com.norsavio.twibid.view;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchHistoryEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final SearchHistoryDialog dialog;

    SearchHistoryEditorActionListener(SearchHistoryDialog historyDialog) {
        dialog = historyDialog;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        dialog.page = 1;
        dialog.postSearch();
        // Returning false lets the system also apply its default handling of the action.
        return false;
    }
}

/*
 * Closes one layer per click: the filter popup if it is showing, otherwise the whole search
 * dialog.
 */
package com.norsavio.twibid.view;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {
    final SearchHistoryDialog dialog;

    PopupCloseClickListener(SearchHistoryDialog historyDialog) {
        dialog = historyDialog;
    }

    public void onClick(View view) {
        if (dialog.popWindow.isShowing())
            dialog.popWindow.dismiss();
        else
            dialog.dismiss();
    }
}

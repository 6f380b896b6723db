/*
 * Trims spaces in the search box as the user types, using only onTextChanged; the other two
 * callbacks do nothing.
 */
package com.norsavio.twibid.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class SearchHistoryTextWatcher implements TextWatcher {
    final SearchHistoryDialog dialog;

    SearchHistoryTextWatcher(SearchHistoryDialog historyDialog) {
        dialog = historyDialog;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Two trailing spaces are removed together, e.g. "ab  " becomes "ab".
        if (s != null && s.length() > 1 && (s.toString().substring(s.length() - 2)).equals("  "))
            dialog.searchContentEt.setText(s.toString().substring(0, s.length() - 2));
        if (s != null && s.length() > 0) {
            // A lone space empties the box, and one leading space is dropped, e.g. " ab" becomes
            // "ab".
            if (s.toString().equals(" "))
                dialog.searchContentEt.setText("");
            else if (s.toString().startsWith(" "))
                dialog.searchContentEt.setText(s.toString().substring(1, s.toString().length()));
            // The cursor is moved to the end of whatever text the box now holds.
            Editable text = dialog.searchContentEt.getText();
            Selection.setSelection(text, text.length());
        }
    }
}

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

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    /**
     * Trims spaces as they are typed. Two trailing spaces are cut off, a lone space clears the
     * field, and one leading space is removed. Each setText calls this watcher again. The cursor
     * is then moved to the end because setText resets it.
     */
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (charsequence != null && charsequence.length() > 1 && (charsequence.toString().substring(charsequence.length() - 2)).equals("  "))
            dialog.searchContentEt.setText((charsequence.toString()).substring(0, charsequence.length() - 2));
        if (charsequence != null && charsequence.length() > 0) {
            if (charsequence.toString().equals(" "))
                dialog.searchContentEt.setText("");
            else if (charsequence.toString().startsWith(" "))
                dialog.searchContentEt.setText((charsequence.toString()).substring(1, charsequence.toString().length()));
            android.text.Editable editable = dialog.searchContentEt.getText();
            Selection.setSelection(editable, editable.length());
        }
    }
}

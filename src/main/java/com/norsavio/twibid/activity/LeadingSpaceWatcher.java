/*
 * Rewrites keywordEdit while the user types, so the keyword loses leading spaces and any pair of
 * trailing spaces. Both checks test the incoming text s, not the text after the first rewrite.
 */
package com.norsavio.twibid.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class LeadingSpaceWatcher implements TextWatcher {

    final TakeChannelEditActivity activity;

    LeadingSpaceWatcher(TakeChannelEditActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Two trailing spaces are cut together, so "ab  " becomes "ab". A single trailing space
        // stays.
        if ((s != null) && (s.length() > 1)
                && (s.toString().substring(s.length() - 2).equals("  ")))
                this.activity.keywordEdit.setText(s.toString().substring(0,
                        s.length() - 2));

        // A lone space becomes empty. Otherwise only one leading space is removed per call, so "
        // ab" becomes "ab".
        if ((s != null) && (s.length() > 0)) {
            if (s.toString().equals(" ")) {
                this.activity.keywordEdit.setText("");
            } else if (s.toString().startsWith(" ")) {
                this.activity.keywordEdit.setText(s.toString().subSequence(1,
                        s.toString().length()));
            }
            // After a rewrite, moves the cursor to the end, because setText otherwise resets the
            // cursor position; a plain edit keeps the cursor where the user typed.
            Editable text = activity.keywordEdit.getText();
            if (!text.toString().equals(s.toString()))
                Selection.setSelection(text, text.length());
        }
    }
}

package com.norsavio.twibid.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * Keeps the keyword free of leading spaces and of trailing double spaces.
 */
class LeadingSpaceWatcher implements TextWatcher {

    final TakeChannelEditActivity activity;

    LeadingSpaceWatcher(TakeChannelEditActivity paramTakeChannelEditActivity) {
        this.activity = paramTakeChannelEditActivity;
    }

    public void afterTextChanged(Editable paramEditable) {
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        // If the text ends in two spaces, both are removed. This setText triggers this watcher
        // again with the new text.
        if ((paramCharSequence != null) && (paramCharSequence.length() > 1)
                && (paramCharSequence.toString().substring(paramCharSequence.length() - 2).equals("  ")))
                this.activity.keywordEdit.setText(paramCharSequence.toString().substring(0,
                        paramCharSequence.length() - 2));

        if ((paramCharSequence != null) && (paramCharSequence.length() > 0)) {
            // A lone space becomes empty. Otherwise only one leading space is removed per call,
            // and re-entry removes any further ones.
            if (paramCharSequence.toString().equals(" ")) {
                this.activity.keywordEdit.setText("");
            } else if (paramCharSequence.toString().startsWith(" ")) {
                this.activity.keywordEdit.setText(paramCharSequence.toString().subSequence(1,
                        paramCharSequence.toString().length()));
            }
            // After a rewrite, moves the cursor to the end, because setText otherwise resets the
            // cursor position; a plain edit keeps the cursor where the user typed.
            Editable localEditable = activity.keywordEdit.getText();
            if (!localEditable.toString().equals(paramCharSequence.toString()))
                Selection.setSelection(localEditable, localEditable.length());
        }
    }
}

/*
 * Empties the bidder field when its text becomes exactly the fixed literal in the code, so that
 * literal is not kept as a bidder value. The other callbacks do nothing.
 */
package com.norsavio.twibid.activity;

import android.text.Editable;
import android.text.TextWatcher;

class OwnerFilterWatcher implements TextWatcher {

    final TakeChannelEditActivity activity;

    OwnerFilterWatcher(TakeChannelEditActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an exact whole-text match clears the field.
        if (s.toString().equals("全部业主"))
            this.activity.bidderView.setText("");

    }
}

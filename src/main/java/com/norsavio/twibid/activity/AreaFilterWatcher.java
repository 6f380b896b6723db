/*
 * Clears the activity's area field whenever its text becomes exactly the fixed literal in the
 * code, so that literal is never kept as an area value. The other two callbacks do nothing.
 */
package com.norsavio.twibid.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AreaFilterWatcher implements TextWatcher {

    final TakeChannelEditActivity activity;

    AreaFilterWatcher(TakeChannelEditActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void onTextChanged(CharSequence content, int start, int before, int count) {
        // Only an exact match of the whole text counts, so the literal with any extra character is
        // left as typed.
        if (content.toString().equals("全部地区"))
            this.activity.areaView.setText("");
    }

}

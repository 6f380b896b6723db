package com.norsavio.twibid.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the bidder field when the picker returns "全部业主", so "all owners" is stored as an empty
 * filter.
 */
class OwnerFilterWatcher implements TextWatcher {

    final TakeChannelEditActivity activity;

    OwnerFilterWatcher(TakeChannelEditActivity paramTakeChannelEditActivity) {
        this.activity = paramTakeChannelEditActivity;
    }

    public void afterTextChanged(Editable paramEditable) {
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        // Compares the entire text; a value that only contains the label is left as it is.
        if (paramCharSequence.toString().equals("全部业主"))
            this.activity.bidderView.setText("");

    }
}

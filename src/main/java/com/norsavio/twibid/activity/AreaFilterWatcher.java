package com.norsavio.twibid.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the area field when the picker returns "全部地区", so "all areas" is stored as an empty
 * filter.
 */
class AreaFilterWatcher implements TextWatcher {

    final TakeChannelEditActivity activity;

    AreaFilterWatcher(TakeChannelEditActivity paramTakeChannelEditActivity) {
        this.activity = paramTakeChannelEditActivity;
    }

    public void afterTextChanged(Editable paramEditable) {
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence content, int paramInt1, int paramInt2, int paramInt3) {
        if (content.toString().equals("全部地区"))
            this.activity.areaView.setText("");
    }

}

/*
 * Opens the shared filter popup with the type choices. Tag 2 records which filter is being picked,
 * and the adapter receives the four current labels so it can mark them as selected.
 */
package com.norsavio.twibid.view;

import android.view.View;

class TypePopupClickListener implements View.OnClickListener {
    final SearchHistoryDialog dialog;

    TypePopupClickListener(SearchHistoryDialog historyDialog) {
        dialog = historyDialog;
    }

    public void onClick(View view) {
        dialog.tag = 2;
        // Labels are comma-joined in area, time, type, bidder order, e.g. "A,B,C,D".
        dialog.gvAdapter.setSelected((new StringBuilder(String.valueOf(dialog.areaTv.getText().toString()))).append(",").append(dialog.timeTv.getText().toString()).append(",").append(dialog.typeTv.getText().toString()).append(",").append(dialog.danweiTv.getText().toString()).toString());
        dialog.gvAdapter.setData(dialog.types);
        // If the popup is already open, only its data is swapped.
        if (!dialog.popWindow.isShowing())
            dialog.popWindow.showAsDropDown(dialog.ll);
    }
}

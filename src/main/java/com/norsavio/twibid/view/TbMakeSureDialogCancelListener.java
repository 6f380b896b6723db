/*
 * Dismisses the confirmation dialog on click; dismiss() runs no cancel listener.
 */
package com.norsavio.twibid.view;

import android.view.View;

class TbMakeSureDialogCancelListener implements View.OnClickListener {
    final TbMakeSureDialog dialog;

    TbMakeSureDialogCancelListener(TbMakeSureDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Cancels the given MakeSureDialog on click; cancel() runs any cancel listener before dismissing.
 */
package com.norsavio.twibid.view;

import android.view.View;

class MakeSureDialogCancelListener implements View.OnClickListener {
    final MakeSureDialog dialog;

    MakeSureDialogCancelListener(MakeSureDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.cancel();
    }
}

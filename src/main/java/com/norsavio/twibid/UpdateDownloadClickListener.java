package com.norsavio.twibid;

import android.view.View;

import com.umeng.update.o;

class UpdateDownloadClickListener implements View.OnClickListener {
    final UpdateCheckListener listener;
    private final o updateInfo;

    UpdateDownloadClickListener(UpdateCheckListener listener, o updateInfo) {
        this.listener = listener;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(View v) {
        // Starts the update with the checked info, then closes the dialog.
        com.umeng.update.c.f(listener.activity, updateInfo);
        listener.activity.updateDialog.dismiss();
    }

}

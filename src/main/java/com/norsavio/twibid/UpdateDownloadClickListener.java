/*
 * Download button handler for the update dialog. It starts the update download for the stored
 * response, then dismisses the dialog held on MainActivity.
 */
package com.norsavio.twibid;

import android.view.View;

import com.umeng.update.UpdateResponse;

class UpdateDownloadClickListener implements View.OnClickListener {
    final UpdateCheckListener listener;
    private final UpdateResponse updateInfo;

    UpdateDownloadClickListener(UpdateCheckListener listener, UpdateResponse updateInfo) {
        this.listener = listener;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(View v) {
        com.umeng.update.UmengUpdateAgent.startDownload(listener.activity, updateInfo);
        listener.activity.updateDialog.dismiss();
    }

}

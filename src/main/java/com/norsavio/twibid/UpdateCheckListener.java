/*
 * Receives the result of the update check started in MainActivity.onCreate. When an update exists,
 * it shows a non-cancelable dialog and stores it on the activity.
 */
package com.norsavio.twibid;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.norsavio.twibid.view.TbMakeSureDialog;

class UpdateCheckListener implements UmengUpdateListener {
    final MainActivity activity;

    UpdateCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse response) {
        // Only status 0 is handled; any other status leaves the screen unchanged.
        switch (status) {
            case 0: // has update
                // The dialog text is response.updateLog and the download button runs
                // UpdateDownloadClickListener.
                activity.updateDialog = new TbMakeSureDialog(activity, response.updateLog, "立即下载", new UpdateDownloadClickListener(this, response));
                activity.updateDialog.show();
                activity.updateDialog.setCancleString("稍后再说");
                // Touching outside the dialog or pressing back does not dismiss it.
                activity.updateDialog.setCanceledOnTouchOutside(false);
                activity.updateDialog.setCancelable(false);
                activity.updateDialog.setTitle("版本更新");
                break;
        }
    }

}

/*
 * When the task's progress dialog is cancelled, logs the current isRun value and then clears it.
 * The running request is not interrupted; only its later callbacks are skipped.
 */
package com.syvolio.android.base;

import android.content.DialogInterface;

import com.syvolio.android.utils.Logger;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final BaseReqDataAsyncTask task;

	DialogCancelListener(BaseReqDataAsyncTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface d) {
		Logger.e("onCancel isRun = " + task.isRun);
		task.isRun = false;
	}
}

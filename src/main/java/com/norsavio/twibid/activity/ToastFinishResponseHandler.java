/*
 * Ends the save flow the same way whether the request succeeds or fails. It shows a create or edit
 * success toast chosen by isCreate, then either finishes when finishOnSuccess is true or hides the
 * loader. The response body is never read.
 */
package com.norsavio.twibid.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ToastFinishResponseHandler extends AsyncHttpResponseHandler {

    private final boolean finishOnSuccess;
    final TakeChannelEditActivity activity;

    ToastFinishResponseHandler(TakeChannelEditActivity activity, boolean finishOnSuccess) {
        this.activity = activity;
        this.finishOnSuccess = finishOnSuccess;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (this.activity.isCreate)
            this.activity.showToast("创建成功");
        else
            this.activity.showToast("编辑成功");

        // The loader is hidden only when the screen stays open.
        if (finishOnSuccess) {
            this.activity.finish();
        } else {
            this.activity.hideLoadingView();
        }
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (this.activity.isCreate)
            this.activity.showToast("创建成功");
        else
            this.activity.showToast("编辑成功");

        if (finishOnSuccess) {
            this.activity.finish();
        } else {
            this.activity.hideLoadingView();
        }
    }
}

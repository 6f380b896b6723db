/*
 * Handles the reloaded subscription list after a channel save. On result "1" it rewrites the local
 * home data from the returned list and calls checkBidMessage with "1". On any other result it
 * shows the create or edit success toast and calls checkBidMessage with "0". A failed request
 * still shows the success toast, hides the loader and finishes when finishOnSuccess is true.
 */
package com.norsavio.twibid.activity;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.HomeResultBean;
import com.norsavio.twibid.model.SubscribeBean;

import org.apache.http.Header;

class SubscribeListResponseHandler extends AsyncHttpResponseHandler {

    private final boolean finishOnSuccess;
    final TakeChannelEditActivity activity;

    SubscribeListResponseHandler(TakeChannelEditActivity activity, boolean finishOnSuccess) {
        this.activity = activity;
        this.finishOnSuccess = finishOnSuccess;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("tag", statusCode + "-" + responseBody);
        this.activity.hideLoadingView();
        if (this.activity.isCreate)
            this.activity.showToast("创建成功");
        else
            this.activity.showToast("编辑成功");

        if (finishOnSuccess) {
            this.activity.finish();
        }
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String body = new String(responseBody);
            Log.e("tag", body);
            // Gson needs the TypeToken's Type to build HomeResultBean; a null body or bad JSON
            // goes to the catch.
            HomeResultBean rb = new com.google.gson.Gson().fromJson(body, new HomeResultTypeToken(this).getType());
            if ("1".equalsIgnoreCase(rb.getResult())) {
                // loadHomeDatas is called both before and after saving each entry. The order is
                // kept exactly as is.
                this.activity.dbHelper.loadHomeDatas();
                // A null datas list throws here and goes to the catch.
                for (SubscribeBean sb : rb.getDatas())
                    this.activity.dbHelper.saveHomeData(sb);
                this.activity.dbHelper.loadHomeDatas();
                // finishOnSuccess is passed on, so checkBidMessage decides whether the screen
                // closes.
                this.activity.checkBidMessage("1", finishOnSuccess);
            } else {
                if (this.activity.isCreate)
                    this.activity.showToast("创建成功");
                else
                    this.activity.showToast("编辑成功");
                this.activity.checkBidMessage("0", finishOnSuccess);
            }
        } catch (Exception e) {
            // On an exception no toast is shown and the loader is not hidden here. The screen
            // closes only when finishOnSuccess is true.
            if (finishOnSuccess) {
                this.activity.finish();
            }

            e.printStackTrace();
        }
    }
}

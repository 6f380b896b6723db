/*
 * Handles the reply to saving a subscription channel. On result "1" it builds a TakeChannelBean
 * from the four edit fields, stores it through dbHelper under the server's subscribeId, sets
 * result code 13 with the bean and its name, and calls loadBidMessages. Otherwise it shows the
 * server message and hides the loader. An exception shows a create or edit failure toast, chosen
 * by isCreate.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.TakeChannelBean;
import com.norsavio.twibid.util.StringUtil;

import org.apache.http.Header;
import org.json.JSONObject;

class SaveChannelResponseHandler extends AsyncHttpResponseHandler {

    /**
     * This flag is only passed on, unchanged, to loadBidMessages.
     */
    private final boolean finishOnSuccess;
    final TakeChannelEditActivity activity;

    SaveChannelResponseHandler(TakeChannelEditActivity activity, boolean finishOnSuccess) {
        this.activity = activity;
        this.finishOnSuccess = finishOnSuccess;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // String.valueOf keeps the log call working when the error message is null.
        Log.e(this.activity.tag, String.valueOf(error.getMessage()));
        this.activity.showNoNetToast();
        this.activity.hideLoadingView();
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String body = new String(responseBody);
            Log.i("result", body);
            JSONObject jsonObj = new JSONObject(body);
            // This check is an exact, case-sensitive match on "1", unlike the other handlers,
            // which ignore case.
            if ("1".equals(jsonObj.getString("result"))) {
                TakeChannelBean channelBean = new TakeChannelBean();
                channelBean.setKeyword(this.activity.keywordEdit.getText().toString());
                channelBean.setArea(this.activity.areaView.getText().toString());
                channelBean.setBidder(this.activity.bidderView.getText().toString());
                channelBean.setBidCompany(this.activity.bidCompanyView.getText().toString());
                // Display name is the keyword joined with every non-empty filter by "+"
                String name = this.activity.keywordEdit.getText().toString();
                // For example, keyword "pump", area "north", an empty bidder and company "acme"
                // give the name "pump+north+acme".
                if (!StringUtil.isEmptyOrNull(this.activity.areaView.getText().toString()))
                    name = name + "+" + this.activity.areaView.getText().toString();
                if (!StringUtil.isEmptyOrNull(this.activity.bidderView.getText().toString()))
                    name = name + "+" + this.activity.bidderView.getText().toString();
                if (!StringUtil.isEmptyOrNull(this.activity.bidCompanyView.getText().toString()))
                    name = name + "+" + this.activity.bidCompanyView.getText().toString();

                channelBean.setName(name);
                // The time is taken from the device clock at this moment, not from the server.
                channelBean.setTime(System.currentTimeMillis());
                channelBean.setId(jsonObj.getString("subscribeId"));
                this.activity.dbHelper.replaceTackRecord(channelBean);
                // setResult only records the result; the activity stays open until finish is
                // called later.
                this.activity.setResult(13, new Intent().putExtra("bean", channelBean).putExtra("subscribeName", name));
                this.activity.loadBidMessages(finishOnSuccess);
            } else {
                this.activity.showToast(jsonObj.getString("message"));
                this.activity.hideLoadingView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception lands here, including a missing subscribeId or bad JSON.
            if (this.activity.isCreate)
                this.activity.showToast("创建失败");
            else
                this.activity.showToast("编辑失败");
            this.activity.hideLoadingView();
        }
    }
}

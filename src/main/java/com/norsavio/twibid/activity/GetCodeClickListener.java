/*
 * Builds the shared request params from RequestUtils, adds the user fields and posts them to the
 * getCode service. The reply is handled by the activity's smsResponseHandler.
 */
package com.norsavio.twibid.activity;

import android.view.View;

import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.util.RequestUtils;

/**
 * Requests an SMS code for the phone number entered, sending the saved password and isCode "0".
 */
class GetCodeClickListener implements View.OnClickListener {

    final ForgetPasswordStepOneActivity activity;

    GetCodeClickListener(ForgetPasswordStepOneActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        ParamsBean paramsBean = RequestUtils.createParams(activity.mContext);
        // Falls back to an empty string when no password is stored in AppPrefs.
        paramsBean.getUser().put("password", com.syvolio.android.utils.AppPrefs.getInstance().getString("password", ""));
        paramsBean.getUser().put("isCode", "0");
        paramsBean.getUser().put("tel", activity.phoneEdit.getText().toString());
        // The params go into the URL built by buildUrl and the body argument is null.
        this.activity.post(this.activity.mContext, RequestUtils.buildUrl("/userService/getCode", paramsBean), null,
                this.activity.smsResponseHandler);
    }
}

/*
 * Requests an SMS code for the mobile-change flow. It shows a loading view, then posts the stored
 * password with isCode "0" to the get-code endpoint. The activity's shared smsResponseHandler
 * handles the reply.
 */
package com.norsavio.twibid.activity;

import android.view.View;

import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.util.RequestUtils;
import com.syvolio.android.utils.AppPrefs;

class MeMobileChangeGetCodeClickListener implements View.OnClickListener{

    final MeMobileChangeActivity activity;
    MeMobileChangeGetCodeClickListener(MeMobileChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPostLoading();
        ParamsBean paramsBean = RequestUtils.createParams(activity.mContext);
        // An empty string is sent when no password is stored.
        paramsBean.getUser().put("password", AppPrefs.getInstance().getString("password", ""));
        paramsBean.getUser().put("isCode", "0");
        activity.post(activity.mContext, RequestUtils.buildUrl("/userService/getCode", paramsBean), 
                null, activity.smsResponseHandler);
    }

}

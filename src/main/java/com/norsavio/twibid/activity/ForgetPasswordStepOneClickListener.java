/*
 * Validates the phone and SMS-code fields of the first password-reset screen. When every check
 * passes, it posts both values to the verification endpoint. ForgetPasswordStepOneResponseHandler
 * handles the reply and reaches the activity again through this listener's activity field.
 */
package com.norsavio.twibid.activity;

import android.view.View;

import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.util.StringUtil;

class ForgetPasswordStepOneClickListener implements View.OnClickListener{
	final ForgetPasswordStepOneActivity activity;
	ForgetPasswordStepOneClickListener(ForgetPasswordStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
	    // The checks run in order and stop at the first failure. An empty phone is reported before
	    // a malformed one, and the code is checked only once the phone is valid.
	    if(StringUtil.isEmptyOrNull(activity.phoneEdit.getText().toString())){
    		RequestUtils.showToast(activity.mContext, "手机号不能为空");
    	}else if(!StringUtil.isMobileNumber(activity.phoneEdit.getText().toString())){
	        RequestUtils.showToast(activity.mContext, "手机号格式不正确");
	    }else if(StringUtil.isEmptyOrNull(activity.codeEdit.getText().toString())){
            RequestUtils.showToast(activity.mContext, "请输入验证码");
        }else{
            ParamsBean paramsBean = RequestUtils.createParams(activity.mContext);
            paramsBean.getUser().put("code", activity.codeEdit.getText().toString());
            paramsBean.getUser().put("tel", activity.phoneEdit.getText().toString());

            activity.post(activity.mContext, RequestUtils.buildUrl("/userService/verificationCode", paramsBean), 
                    null, new ForgetPasswordStepOneResponseHandler(this));
        }
    }
	
}

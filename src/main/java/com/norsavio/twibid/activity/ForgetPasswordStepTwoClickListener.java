/*
 * Validates the new password pair on the second reset screen. It posts the password with the phone
 * number from step one to the password-change endpoint, and ForgetPasswordStepTwoResponseHandler
 * handles the reply.
 */
package com.norsavio.twibid.activity;

import android.view.View;

import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.util.StringUtil;

class ForgetPasswordStepTwoClickListener implements View.OnClickListener{
	final ForgetPasswordStepTwoActivity activity;
	ForgetPasswordStepTwoClickListener(ForgetPasswordStepTwoActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
	    // Equality is checked before emptiness, so two empty fields pass this test and are caught
	    // by the next one.
	    if(!activity.passwordEdit.getText().toString().equals(activity.confirmPasswordEdit.getText().toString())){
	        RequestUtils.showToast(activity.mContext, "两次密码输入不一致");
	    }else if(StringUtil.isEmptyOrNull(activity.passwordEdit.getText().toString())){
	        RequestUtils.showToast(activity.mContext, "密码不能为空");
	    }else{
	        ParamsBean params = RequestUtils.createParams(activity.mContext);
	        // The phone comes from the "tel" extra that ForgetPasswordStepOneResponseHandler puts
	        // on the intent.
	        params.getUser().put("tel", activity.getIntent().getStringExtra("tel"));
	        params.getUser().put("password", activity.confirmPasswordEdit.getText().toString());
	        activity.post(activity.mContext, RequestUtils.buildUrl("/userService/modifyPassword", params), 
	                null, new ForgetPasswordStepTwoResponseHandler(this));
	    }
    }
	
}

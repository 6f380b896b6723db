/*
 * Gates the login action. The phone field must be non-empty and a valid mobile number, and the
 * password non-empty, before LoginActivity.login runs.
 */
package com.norsavio.twibid.activity;

import android.view.View;

import com.norsavio.twibid.util.StringUtil;

class LoginSubmitClickListener implements View.OnClickListener{
	final LoginActivity activity;
	LoginSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
	    // The first failing check shows its toast and skips the rest.
	    if(StringUtil.isEmptyOrNull(activity.nameEdit.getText().toString())){
    		activity.showToast("手机号不能为空");
    	}else if(!StringUtil.isMobileNumber((activity.nameEdit.getText().toString()))){
    		activity.showToast("手机号格式不正确");
    	}else if(StringUtil.isEmptyOrNull(activity.passwordEdit.getText().toString())){
    		activity.showToast("密码不能为空");
    	}else{
    		activity.login();
    	}
    }
	
}

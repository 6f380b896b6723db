/*
 * Subclassing TypeToken fixes the generic argument, so getType gives Gson BaseBean<String> at
 * runtime; the handler is only stored.
 */
package com.norsavio.twibid.activity;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.BaseBean;

class ForgetPasswordStepTwoTypeToken extends TypeToken<BaseBean<String>>{

	final ForgetPasswordStepTwoResponseHandler handler;
	ForgetPasswordStepTwoTypeToken(
			ForgetPasswordStepTwoResponseHandler handler) {
		this.handler = handler;
	}

}

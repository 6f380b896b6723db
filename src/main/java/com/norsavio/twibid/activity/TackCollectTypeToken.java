/*
 * Captures the raw BaseBean type for Gson; only result and message of the collect reply are read.
 */
package com.norsavio.twibid.activity;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.BaseBean;

class TackCollectTypeToken extends TypeToken<BaseBean> {
	final TackCollectResponseHandler responseHandler;

	TackCollectTypeToken(TackCollectResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}
}

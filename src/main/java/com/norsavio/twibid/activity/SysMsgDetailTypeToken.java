/*
 * Captures the generic type BaseBean<SysMsgBean> so that Gson fills the detail reply's datas field
 * as a typed SysMsgBean.
 */
package com.norsavio.twibid.activity;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.SysMsgBean;

class SysMsgDetailTypeToken extends TypeToken<BaseBean<SysMsgBean>> {
	final SysMsgDetailResponseHandler responseHandler;

	SysMsgDetailTypeToken(SysMsgDetailResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}
}

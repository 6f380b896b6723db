/*
 * Captures BaseBean<List<SysMsgBean>> for Gson, so that SysMsgListResponseHandler gets typed
 * SysMsgBean elements, which erasure would otherwise lose.
 */
package com.norsavio.twibid.activity;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.SysMsgBean;

import java.util.List;

class SysMsgListReplyTypeToken extends TypeToken<BaseBean<List<SysMsgBean>>> {

	final SysMsgListResponseHandler responseHandler;

	SysMsgListReplyTypeToken(SysMsgListResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}
}

/*
 * Captures BaseBean<List<TackBean>> for Gson, so TackListResponseHandler gets typed TackBean items
 * from each page reply.
 */
package com.norsavio.twibid.activity;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.TackBean;

import java.util.List;

class TackListTypeToken extends TypeToken<BaseBean<List<TackBean>>> {
	final TackListResponseHandler responseHandler;

	TackListTypeToken(TackListResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}
}

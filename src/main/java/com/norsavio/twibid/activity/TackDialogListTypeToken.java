/*
 * Captures BaseBean<List<TackBean>> for Gson, so TackDialogListResponseHandler receives typed
 * TackBean items instead of generic maps.
 */
package com.norsavio.twibid.activity;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.TackBean;

import java.util.List;

class TackDialogListTypeToken extends TypeToken<BaseBean<List<TackBean>>> {
	final TackDialogListResponseHandler responseHandler;
	TackDialogListTypeToken(TackDialogListResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}
}

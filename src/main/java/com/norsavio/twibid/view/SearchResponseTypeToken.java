/*
 * Subclassing TypeToken keeps BaseBean<List<TackBean>> available at run time for Gson's fromJson.
 */
package com.norsavio.twibid.view;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.TackBean;

import java.util.List;

class SearchResponseTypeToken extends TypeToken<BaseBean<List<TackBean>>> {

	final SearchResponseHandler handler;

	SearchResponseTypeToken(SearchResponseHandler handler) {
		this.handler = handler;
	}
}

/*
 * Gson type token for BaseBean<List<TakeChannelBean>>, so TakeChannelListResponseHandler gets
 * typed beans in the list instead of generic maps.
 */
package com.norsavio.twibid.fragment;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.TakeChannelBean;

import java.util.List;

class TakeChannelListTypeToken extends
			TypeToken<BaseBean<List<TakeChannelBean>>> {

		private final TakeChannelListResponseHandler handler;

		TakeChannelListTypeToken(
				TakeChannelListResponseHandler takeChannelListResponseHandler) {
			handler = takeChannelListResponseHandler;
		}
	}

/*
 * Gson type token for BaseBean<UserinfoBean>, letting MeUserInfoResponseHandler parse the reply
 * with its generic payload type intact.
 */
package com.norsavio.twibid.fragment;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.UserinfoBean;

class MeUserInfoTypeToken extends TypeToken<BaseBean<UserinfoBean>> {

		private final MeUserInfoResponseHandler handler;
		MeUserInfoTypeToken(MeUserInfoResponseHandler meUserInfoResponseHandler){handler=meUserInfoResponseHandler;}
	}

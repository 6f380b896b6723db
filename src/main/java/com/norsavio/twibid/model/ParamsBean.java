/*
 * A mutable pair of string maps, each created empty with the bean; callers fill them in place
 * through the getters, as createParams does with user.
 */
package com.norsavio.twibid.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A request's parameters, sent as the Json {"user":{...},"initParam":{...}}.
 */
public class ParamsBean {

	private Map<String,String> user = new HashMap<String, String>();
	private Map<String,String> initParam = new HashMap<String, String>();

	public Map<String,String> getUser() {
		return user;
	}

	public Map<String,String> getInitParam() {
		return initParam;
	}

}

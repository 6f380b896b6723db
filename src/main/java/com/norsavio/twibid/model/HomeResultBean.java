package com.norsavio.twibid.model;

import java.util.List;

/**
 * The home list reply: result, message and the rows in datas.
 */
public class HomeResultBean {

	/**
	 * No setters: the fields are filled by name from the reply's Json, so field names must match
	 * the reply's keys.
	 */
	private String result;
	private String message;
	private List<SubscribeBean> datas;

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public List<SubscribeBean> getDatas() {
		return datas;
	}

}

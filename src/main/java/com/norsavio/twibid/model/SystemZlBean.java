package com.norsavio.twibid.model;

import java.util.List;

/**
 * The system data of getSystemZL: areas and owners for the pickers, and the addresses of the service agreement, share rules and share message.
 */
public class SystemZlBean {

	private List<AreaBean> areas;
	/**
	 * Null until a reply that carries it is stored. Callers, and the tests, check getBidder() !=
	 * null before use.
	 */
	private List<String> bidder;
	private String serviceprotocol;
	private String shareRuleAddress;
	private String share_message;

	public List<AreaBean> getAreas() {
		return areas;
	}

	public List<String> getBidder() {
		return bidder;
	}

	public String getServiceprotocol() {
		return serviceprotocol;
	}

	public String getShareRuleAddress() {
		return shareRuleAddress;
	}

	public String getShare_message() {
		return share_message;
	}

}

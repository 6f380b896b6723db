// Stands in for the app server's user records (account, profile, coins, subscriptions, tracked projects, feedback, shares), kept in memory.
package com.norsavio.twibid.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One account of the stand-in server; tests may read it through StubServer.users(). */
public class StubUser {

	/** A keyword subscription ("订阅器"); seen is when its matches were last delivered and acknowledged. */
	public static class Subscription {
		public String id, keyword, area, bidder, bidCompany;
		public long createDate, seen;
	}

	/** A tracked project; seen is when its news was last acknowledged. */
	public static class Track {
		public String projectId, projectType, projectName, time, bidder;
		public long seen;
	}

	public final String tel;
	/** MD5 hex of the password, the form the app's login sends. */
	public String password;
	public String name = "", realName = "", companyName = "", email = "", headImage = "";
	public final String invitationCode;
	public int account;
	public final Map<String, Subscription> subscriptions = new LinkedHashMap<String, Subscription>();
	public final Map<String, Track> tracks = new LinkedHashMap<String, Track>();
	/** Message channel id -> time its messages were last seen. */
	public final Map<String, Long> channelSeen = new HashMap<String, Long>();
	public final List<String> feedback = new ArrayList<String>();
	public final List<Share> shares = new ArrayList<Share>();

	/** A share the app reported (userShareMessage). */
	public static class Share {
		public String shareType, shareContent;
		public long time;
	}

	StubUser(String tel, String password, String invitationCode) {
		this.tel = tel;
		this.password = password;
		this.invitationCode = invitationCode;
	}
}

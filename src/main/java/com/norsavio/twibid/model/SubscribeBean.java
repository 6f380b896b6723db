/*
 * Carries one home-list row, mostly as plain getter and setter pass-throughs over its fields. One
 * field, keyword, can be written under two names. The four counter strings at the end have getters
 * but no setters, so no caller can fill them through this class.
 */
package com.norsavio.twibid.model;

/**
 * A home row: type "0" a subscription, "1" a project, "2" a message channel, "3" only the counters; a null type marks the header row.
 */
public class SubscribeBean {

	private String id;
	private String type;
	private String name;
	private String projectName;
	private String projectType;
	private String keyword;
	private String area;
	private String bidder;
	private String bidCompany;
	private String logo;
	/**
	 * The count, score and time primitives default to 0 for any row that never sets them.
	 */
	private int count;
	private long score;
	private long time;
	/**
	 * This string is kept apart from the long time field; the two are set separately and nothing
	 * here converts between them.
	 */
	private String cTime;
	/**
	 * These counters are read-only here, so they stay null unless something sets the fields
	 * directly.
	 */
	private String postCount;
	private String publicity;
	private String subCount;
	private String messageCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/** The same value as keyword (the home_datas column "word"). */
	public void setWord(String word) {
		// This writes the same field as setKeyword, so whichever of the two runs last decides what
		// getKeyword returns.
		this.keyword = word;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getBidder() {
		return bidder;
	}

	public void setBidder(String bidder) {
		this.bidder = bidder;
	}

	public String getBidCompany() {
		return bidCompany;
	}

	public void setBidCompany(String bidCompany) {
		this.bidCompany = bidCompany;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public long getScore() {
		return score;
	}

	public void setScore(long score) {
		this.score = score;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getcTime() {
		return cTime;
	}

	public void setcTime(String cTime) {
		this.cTime = cTime;
	}

	public String getPostCount() {
		return postCount;
	}

	public String getPublicity() {
		return publicity;
	}

	public String getSubCount() {
		return subCount;
	}

	public String getMessageCount() {
		return messageCount;
	}

}

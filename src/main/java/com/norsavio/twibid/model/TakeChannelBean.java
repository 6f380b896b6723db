/*
 * Holds a subscription's fields, with a getter and setter for each, so screens can read or edit
 * them and pass the whole bean in an Intent extra. Every field is a String or a long, so the whole
 * bean serializes with plain Java serialization.
 */
package com.norsavio.twibid.model;

import java.io.Serializable;

/**
 * A subscription (订阅器): its keyword and filters; passed between screens as the "bean" extra.
 */
public class TakeChannelBean implements Serializable {

	/**
	 * This is pinned, so the serialization version does not depend on the class's computed shape.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String keyword;
	private String area;
	private String bidder;
	private String bidCompany;
	/**
	 * createDate and time are separate longs, both 0 until set, and nothing here ties one to the
	 * other.
	 */
	private long createDate;
	/**
	 * The isNotice and isSenior flags are held as strings, not booleans, and their values are not
	 * checked here.
	 */
	private String isNotice;
	private String isSenior;
	private String userId;
	private String logo;
	private long time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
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

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public String getIsNotice() {
		return isNotice;
	}

	public void setIsNotice(String isNotice) {
		this.isNotice = isNotice;
	}

	public String getIsSenior() {
		return isSenior;
	}

	public void setIsSenior(String isSenior) {
		this.isSenior = isSenior;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

}

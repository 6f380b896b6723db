/*
 * Holds one project row entirely as strings, including time, so any date parsing or formatting
 * falls to callers. Every field has a getter and setter pair except isHc, which has one getter and
 * two setters writing the same field.
 */
package com.norsavio.twibid.model;

/**
 * A project in a list (subscription projects, tracked projects, search results); isHc is "1" when it is tracked.
 */
public class TackBean {

	private String id;
	private String projectId;
	private String projectName;
	private String projectType;
	private String bidder;
	private String time;
	private String isHc;
	private String subId;
	private String logo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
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

	public String getBidder() {
		return bidder;
	}

	public void setBidder(String bidder) {
		this.bidder = bidder;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Despite the boolean-style name, this returns the raw string. Callers therefore compare it,
	 * for example with "1", rather than test it as a flag.
	 */
	public String isHc() {
		return isHc;
	}

	public void setIsHc(String isHc) {
		this.isHc = isHc;
	}

	/**
	 * This has the same effect as setIsHc, since both write the single isHc field and the last
	 * call wins.
	 */
	public void setHc(String isHc) {
		this.isHc = isHc;
	}

	public String getSubId() {
		return subId;
	}

	public void setSubId(String subId) {
		this.subId = subId;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

}

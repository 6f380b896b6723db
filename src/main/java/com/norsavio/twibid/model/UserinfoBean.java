package com.norsavio.twibid.model;

import java.io.Serializable;

/**
 * The user's profile as the server sends it; passed to the account screens as the "bean" extra.
 */
public class UserinfoBean implements Serializable {

	/**
	 * Kept fixed so the "bean" extra deserializes on the account screens.
	 */
	private static final long serialVersionUID = 1L;
	private String tel;
	private String name;
	private String realName;
	private String companyName;
	private String email;
	private String headImage;
	/**
	 * The only primitive: 0 when absent. The other fields are strings and may be null.
	 */
	private int account;

	public String getTel() {
		return tel;
	}

	public String getName() {
		return name;
	}

	public String getRealName() {
		return realName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getEmail() {
		return email;
	}

	public String getHeadImage() {
		return headImage;
	}

	public int getAccount() {
		return account;
	}

}

package com.norsavio.twibid.model;

import java.io.Serializable;

/**
 * A system message; passed to the detail screen as the "sysMsgBean" extra.
 */
public class SysMsgBean implements Serializable {

	/**
	 * Kept fixed so a bean put into an Intent extra reads back on the other screen.
	 */
	private static final long serialVersionUID = 1L;
	private String title;
	private String details;
	private String sender;
	/**
	 * 0 when the data leaves it out.
	 */
	private long time;

	public String getTitle() {
		return title;
	}

	public String getDetails() {
		return details;
	}

	public String getSender() {
		return sender;
	}

	public long getTime() {
		return time;
	}

}

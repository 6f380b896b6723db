/*
 * Holds one area name and a list of strings as plain mutable properties; the setters store the
 * given references unchecked.
 */
package com.norsavio.twibid.model;

import java.util.List;

public class AreaBean {
	private String area;
	private List<String> area_data;
	public List<String> getArea_data() {
		return area_data;
	}
	public void setArea_data(List<String> area_data) {
		this.area_data = area_data;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
}

/*
 * Generic serializable wrapper for a response: a result string and a message, plus seven payload
 * slots that all share the one type parameter T, so a single instance can carry payloads of only
 * that one type. Each slot is set and read on its own through a getter and setter pair, with no
 * validation or link between fields. Counts such as the remaining calls and the total pages are
 * kept as strings, so callers must parse them.
 */
package com.norsavio.twibid.model;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {

	/**
	 * Fixed serial version, so serialized instances stay readable while the field layout stays
	 * compatible; changing it breaks reading of older serialized forms.
	 */
	private static final long serialVersionUID = 8992438891282217210L;

	private T data;
	private String result;
	private String message;
	// 项目联系信息
	private T project_detail_data;
	// 体系联系信息
	private T system_detail_data;
	// 项目接口数据
	private T project_data;
	// 体系接口数据
	private T system_data;
	// 订制词接口数据
	private T subscribe_data;
	// 公告资讯接口数据
	private T datas;
	// 剩余接口调用次数
	private String suplusCount;

	// 总页数
	private String totalCount;

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Static, so bean introspection does not treat it as an instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getSuplusCount() {
		return suplusCount;
	}

	public void setSuplusCount(String suplusCount) {
		this.suplusCount = suplusCount;
	}

	public T getSubscribe_data() {
		return subscribe_data;
	}

	public void setSubscribe_data(T subscribe_data) {
		this.subscribe_data = subscribe_data;
	}

	public T getSystem_data() {
		return system_data;
	}

	public void setSystem_data(T system_data) {
		this.system_data = system_data;
	}

	public T getProject_data() {
		return project_data;
	}

	public void setProject_data(T project_data) {
		this.project_data = project_data;
	}

	public T getDatas() {
		return datas;
	}

	public void setDatas(T datas) {
		this.datas = datas;
	}

	public T getProject_detail_data() {
		return project_detail_data;
	}

	public void setProject_detail_data(T project_detail_data) {
		this.project_detail_data = project_detail_data;
	}

	public T getSystem_detail_data() {
		return system_detail_data;
	}

	public void setSystem_detail_data(T system_detail_data) {
		this.system_detail_data = system_detail_data;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}

/*
 * Subclassing TypeToken captures BaseBean<ProjectDetailBean> as the generic superclass. getType
 * returns that type for Gson's fromJson in ProjectDetailResponseHandler.
 */
package com.norsavio.twibid.activity;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.ProjectDetailBean;

/**
 * Keeps the generic type BaseBean<ProjectDetailBean> for Gson.
 */
class ProjectDetailTypeToken extends TypeToken<BaseBean<ProjectDetailBean>> {
	final ProjectDetailResponseHandler responseHandler;

	ProjectDetailTypeToken(ProjectDetailResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}
}

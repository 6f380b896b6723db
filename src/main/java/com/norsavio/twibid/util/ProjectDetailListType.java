/*
 * Carries the List<ProjectDetailBean> type that CardDatabase.loadProjectDetail gives Gson for
 * relationProject, and keeps its CardDatabase.
 */
package com.norsavio.twibid.util;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.ProjectDetailBean;

import java.util.List;

/** 项目详情列表的Gson类型 */
class ProjectDetailListType extends TypeToken<List<ProjectDetailBean>> {
	final CardDatabase owner;

	ProjectDetailListType(CardDatabase owner) {
		this.owner = owner;
	}
}

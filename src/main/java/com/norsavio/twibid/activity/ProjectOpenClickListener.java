package com.norsavio.twibid.activity;

import android.content.Intent;
import android.view.View;

import com.norsavio.twibid.model.ProjectDetailBean;
import com.norsavio.twibid.util.StringUtil;

/**
 * Opens the detail of a related project; that detail is not from a list, so its own related
 * projects are not tappable.
 */
class ProjectOpenClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	private final ProjectDetailBean bean;
	ProjectOpenClickListener(ProjectDetailActivity activity, ProjectDetailBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mContext, ProjectDetailActivity.class);
		// A related bean carries its id in projectId or in id; projectId wins unless it is empty
		// or null.
		intent.putExtra("projectId", StringUtil.isEmptyOrNull(bean.getProjectId()) ? bean.getId() : bean.getProjectId());
		// The type goes with the id, so the new screen gets both from the extras.
		intent.putExtra("projectType", bean.getProjectType());
		activity.startActivity(intent);
	}
}

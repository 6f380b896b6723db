/*
 * Builds a request from the shown projectDetailBean and posts it to the untrack service when
 * activity.collected is true, otherwise to the track service. TrackResponseHandler applies the
 * result. The posting dialog opens first, and that handler closes it.
 */
package com.norsavio.twibid.activity;

import android.view.View;

import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.util.StringUtil;

/**
 * Tracks the shown project, or untracks it when it is tracked already.
 */
class TrackClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	TrackClickListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showPostLoading();
		ParamsBean params = RequestUtils.createParams(activity.mContext);
		// The id falls back to the bean's id when projectId is empty or null. The handler gets the
		// same id for the local record.
		String id = StringUtil.isEmptyOrNull(activity.projectDetailBean.getProjectId())
				? activity.projectDetailBean.getId() : activity.projectDetailBean.getProjectId();
		params.getUser().put("projectId", id);
		if (activity.collected) {
			activity.post(activity.mContext, RequestUtils.buildUrl("/projectService/deleteProjectTrack", params),
					null, new TrackResponseHandler(activity, id));
		} else {
			// Only tracking sends the type, name and time; untracking needs just the id.
			params.getUser().put("projectType", activity.projectDetailBean.getProjectType());
			params.getUser().put("projectName", activity.projectDetailBean.getProjectName());
			params.getUser().put("time", activity.projectDetailBean.getTime());
			activity.post(activity.mContext, RequestUtils.buildUrl("/projectService/addProjectTrack", params),
					null, new TrackResponseHandler(activity, id));
		}
	}
}

/*
 * Gson parses the detail reply into BaseBean<ProjectDetailBean>. A result of "1" stores the bean
 * on ProjectDetailActivity, replaces its database record and shows it. Any other result toasts the
 * server's message. Both callbacks close the loading view, and a network failure also shows the
 * no-network toast.
 */
package com.norsavio.twibid.activity;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.ProjectDetailBean;
import com.norsavio.twibid.util.RequestUtils;

import org.apache.http.Header;

/**
 * Shows the server's detail of the project and keeps it in the database for the next opening.
 */
class ProjectDetailResponseHandler extends AsyncHttpResponseHandler {
	final ProjectDetailActivity activity;
	ProjectDetailResponseHandler(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			BaseBean<ProjectDetailBean> bean = new Gson().fromJson(new String(responseBody),
					new ProjectDetailTypeToken(this).getType());
			if ("1".equals(bean.getResult())) {
				activity.projectDetailBean = bean.getDatas();
				activity.dbHelper.replaceProjectDetailRecord(bean.getDatas());
				activity.showDetail(bean.getDatas());
			} else {
				RequestUtils.showToast(activity.mContext, bean.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs outside the try, so the loading view closes even when parsing throws.
		activity.hideLoadingView();
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.hideLoadingView();
		activity.showNoNetToast();
	}
}

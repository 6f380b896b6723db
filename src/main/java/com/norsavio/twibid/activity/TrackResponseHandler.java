/*
 * Applies the reply to TrackClickListener's request. With result "1" it flips
 * ProjectDetailActivity's collected flag and updates the database, isCollectedParams and the track
 * button to match, then toasts. Other results toast the server's message, and a network failure
 * shows the no-network toast. The loading view closes in every path.
 */
package com.norsavio.twibid.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.R;
import com.norsavio.twibid.model.ProjectDetailBean;
import com.norsavio.twibid.model.TackBean;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The server's reply to tracking or untracking the shown project; on success the local tracked
 * list and the track button follow.
 */
class TrackResponseHandler extends AsyncHttpResponseHandler {
	final ProjectDetailActivity activity;
	private final String id;
	TrackResponseHandler(ProjectDetailActivity activity, String id) {
		this.activity = activity;
		this.id = id;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			JSONObject json = new JSONObject(new String(responseBody));
			if ("1".equals(json.getString("result"))) {
				// collected still holds the state from before the request, so true here means the
				// untrack call succeeded.
				if (activity.collected) {
					activity.dbHelper.deleteCollectById("id", id);
					activity.collected = false;
					activity.isCollectedParams.put("isHC", "0");
					activity.storeButton.setImageResource(R.drawable.icon_collect_unchecked);
					activity.showToast("取消成功");
				} else {
					ProjectDetailBean detail = activity.projectDetailBean;
					// The local record uses the request id as both id and projectId, so a later
					// deleteCollectById("id", id) finds it.
					TackBean bean = new TackBean();
					bean.setId(id);
					bean.setProjectId(id);
					bean.setProjectName(detail.getProjectName());
					bean.setProjectType(detail.getProjectType());
					bean.setTime(detail.getTime());
					bean.setBidder(detail.getBidder());
					bean.setLogo(detail.getLogo());
					bean.setHc("1");
					activity.dbHelper.saveCollectData(bean);
					activity.collected = true;
					activity.isCollectedParams.put("isHC", "1");
					activity.storeButton.setImageResource(R.drawable.icon_collect_checked);
					activity.showToast("跟踪成功");
				}
			} else {
				activity.showToast(json.getString("message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after the try, so a parse error still closes the loading view.
		activity.hideLoadingView();
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.hideLoadingView();
		activity.showNoNetToast();
	}
}

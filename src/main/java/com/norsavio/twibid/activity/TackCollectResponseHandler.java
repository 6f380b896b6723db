/*
 * Handles the reply to toggling the collected state of one TackBean. On success, the local collect
 * table decides the direction: an existing row is deleted and hc set to "0"; otherwise the bean is
 * saved and hc set to "1". Each direction logs its own analytics event. A reply saying the project
 * is already tracked is recorded locally as collected. The adapter is then refreshed from
 * tackList.
 */
package com.norsavio.twibid.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.util.RequestUtils;

import org.apache.http.Header;

class TackCollectResponseHandler extends AsyncHttpResponseHandler {
	final TackListActivity activity;
	private final TackBean bean;
	TackCollectResponseHandler(TackListActivity activity, TackBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		try {
			String result = new String(responseBody);
			Log.e("tag", result);
			// The parsed reply replaces whatever the activity's shared baseBean field held before.
			activity.baseBean = new Gson().fromJson(result,
					new TackCollectTypeToken(this).getType());
			if ("1".equalsIgnoreCase(activity.baseBean.getResult())) {
				// The local database, not the request, chooses between add and remove, so the two
				// stay in step only if the local table matches the server.
				if (activity.dbHelper.isCollectDataExist(bean.getId())) {
					com.umeng.analytics.MobclickAgent.onEvent(activity.mContext,"delectCollection");
					activity.dbHelper.deleteCollectById("id",bean.getId());
					activity.showToast("取消成功");
					bean.setHc("0");
				} else {
					com.umeng.analytics.MobclickAgent.onEvent(activity.mContext,"addCollection");
					activity.dbHelper.saveCollectData(bean);
					activity.showToast("跟踪成功");
					bean.setHc("1");
				}
			} else {
				// Matches the server's exact message text; any other wording falls through to a
				// plain toast.
				if ("项目已跟踪".equals(activity.baseBean.getMessage())) {
					activity.showToast("跟踪成功");
					bean.setHc("1");
					activity.dbHelper.saveCollectData(bean);
				} else {
					RequestUtils.showToast(activity.mContext, activity.baseBean
							.getMessage());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after every outcome, including exceptions. setData redraws the rows from tackList,
		// so the new hc value shows if this bean is one of its entries.
		activity.hideLoadingView();
		activity.adapter.setData(activity.tackList);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		Log.e("tag", statusCode + "-" + responseBody);
		activity.hideLoadingView();
		activity.showNoNetToast();
	}
}

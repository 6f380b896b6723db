/*
 * Applies a page of subscribed projects to TackListActivity. Each item is first marked collected
 * or not from the local collect table. Page 1 then replaces tackList and is also stored locally
 * under the activity's subscribeId, while later pages are appended. Failures show a message and
 * step a later pageNo back. The loading and refresh indicators stop on every path.
 */
package com.norsavio.twibid.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.util.RequestUtils;

import java.util.List;

import org.apache.http.Header;

class TackListResponseHandler extends AsyncHttpResponseHandler {
	final TackListActivity activity;
	TackListResponseHandler(TackListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String result = new String(responseBody);
			BaseBean<List<TackBean>> basebean = new Gson().fromJson(result,
					new TackListTypeToken(this).getType());
			if ("1".equalsIgnoreCase(basebean.getResult())) {
				// The collected flag comes from the local table, not from the reply, so it
				// reflects only collections made on this device's database.
				for (TackBean b : basebean.getDatas()) {
					if (activity.dbHelper.isCollectDataExist(b.getId())) {
						b.setIsHc("1");
					} else {
						b.setIsHc("0");
					}
				}
				if (activity.pageNo == 1) {
					activity.tackList.clear();
				}
				activity.tackList.addAll(basebean.getDatas());
				activity.adapter.setData(activity.tackList);
				// Only page 1 is written to the project table, so the stored copy holds the first
				// page tagged with subscribeId.
				if (activity.pageNo == 1) {
					for (TackBean b : basebean.getDatas()) {
						b.setSubId(activity.subscribeId);
						activity.dbHelper.saveProjectData(b, activity.subscribeId);
					}
				}
			} else {
				// This exact server message becomes a "no data" toast instead of the raw text.
				if (basebean.getMessage().equals("根据订阅器查询项目失败")) {
					activity.showToast("暂无数据");
				} else {
					RequestUtils.showToast(activity.mContext, basebean.getMessage());
				}
				if (activity.pageNo > 1) activity.pageNo--;
			}
		} catch (Exception e) {
			// A null body, malformed JSON or a reply without datas ends up here and also steps a
			// later page back.
			if (activity.pageNo > 1) activity.pageNo--;
			e.printStackTrace();
		}
		activity.hideLoadingView();
		activity.listView.onRefreshComplete();
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		Log.e("tag", statusCode + "-" + responseBody);
		// Undoes the page step the refresh listener made before the request; page 1 stays 1.
		if (activity.pageNo > 1) activity.pageNo--;
		activity.hideLoadingView();
		activity.listView.onRefreshComplete();
	}
}

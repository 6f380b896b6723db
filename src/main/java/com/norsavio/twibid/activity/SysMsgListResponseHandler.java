/*
 * Applies one page of system messages to SysMsgListActivity. A successful page-1 reply is saved
 * raw through spUtil and replaces the shared messages list. A successful later page is appended to
 * it. Any other result toasts the server's message. A network failure steps pageNo back by one,
 * and the pull-to-refresh view is told the refresh has ended on every path.
 */
package com.norsavio.twibid.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.SysMsgBean;
import com.norsavio.twibid.util.RequestUtils;

import java.util.List;

import org.apache.http.Header;

class SysMsgListResponseHandler extends AsyncHttpResponseHandler {
	final SysMsgListActivity activity;

	SysMsgListResponseHandler(SysMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		if (responseBody != null) {
			try {
				String result = new String(responseBody);
				Log.e("tag", result);
				BaseBean<List<SysMsgBean>> basebean = new Gson().fromJson(result,
						new SysMsgListReplyTypeToken(this).getType());
				// Only a successful page-1 reply is kept: initData reads it back as the cached list.
				if (activity.pageNo == 1 && "1".equalsIgnoreCase(basebean.getResult())) {
					// Stores the raw JSON text, not the parsed list.
					activity.spUtil.saveSysMsg(result);
				}
				if ("1".equalsIgnoreCase(basebean.getResult())) {
					// Only a successful page-1 reply replaces the list; any other leaves it as shown.
					if (activity.pageNo == 1) {
						activity.messages.clear();
					}
					// If the reply has no datas, addAll throws; the catch logs it, and a page-1
					// list stays cleared.
					activity.messages.addAll(basebean.getDatas());
					activity.adapter.setData(activity.messages);
				} else {
					RequestUtils.showToast(activity.mContext, basebean.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs even for a null body or a parse error, so the refresh indicator always stops.
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		Log.e("tag", statusCode + "-" + responseBody);
		// There is no lower bound here. A failed page-1 request leaves pageNo at 0, so the next
		// pull-up asks for page 1 again.
		activity.pageNo--;
		activity.listView.onRefreshComplete();
	}

}

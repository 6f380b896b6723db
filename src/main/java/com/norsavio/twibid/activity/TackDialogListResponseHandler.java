/*
 * Loads one page of tack items into TackListActivity's shared tackList and adapter. When a page
 * above 1 fails, through a non-"1" result, a parse error or a network failure, pageNo is stepped
 * back; for example, 3 becomes 2, so the next pull-up asks for page 3 again. The loading and
 * refresh indicators stop on every path.
 */
package com.norsavio.twibid.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.TackBean;

import java.util.List;

import org.apache.http.Header;

/**
 * Page 1 replaces the list with the reply; later pages are appended to it.
 */
class TackDialogListResponseHandler extends AsyncHttpResponseHandler {
	final TackListActivity activity;

	TackDialogListResponseHandler(TackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String result = new String(responseBody);
			Log.e("dialog",result);
			BaseBean<List<TackBean>> basebean = new Gson().fromJson(result,
					new TackDialogListTypeToken(this).getType());
			// The comparison is case-sensitive. A null result throws here, and the catch then
			// steps pageNo back as well.
			if (basebean.getResult().equals("1")) {
				if (activity.pageNo == 1) activity.tackList.clear();
				activity.tackList.addAll(basebean.getDatas());
				activity.adapter.setData(activity.tackList);
			} else if (activity.pageNo > 1) activity.pageNo--;
		} catch (Exception e) {
			// A null body or malformed JSON lands here; this leaves the list as it was.
			if (activity.pageNo > 1) activity.pageNo--;
			e.printStackTrace();
		}

		activity.hideLoadingView();
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		// Undoes the page step the refresh listener made before the request; page 1 stays 1.
		if (activity.pageNo > 1) activity.pageNo--;
		activity.hideLoadingView();
		activity.listView.onRefreshComplete();
	}
}

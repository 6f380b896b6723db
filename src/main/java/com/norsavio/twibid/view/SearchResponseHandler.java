/*
 * Applies a search reply to the dialog. A parsed reply with `result` "1" appends its items to
 * lvDatas, refreshes the adapter and shows the total count. Any failure steps page back by one
 * when it is above 1, so the next pull-up retries the same page. The loading view and the refresh
 * indicator are closed on every path.
 */
package com.norsavio.twibid.view;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.activity.YebBaseActivity;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.TackBean;

import java.util.List;

import org.apache.http.Header;

class SearchResponseHandler extends AsyncHttpResponseHandler {

	final SearchHistoryDialog dialog;

	SearchResponseHandler(SearchHistoryDialog historyDialog) {
		dialog = historyDialog;
	}

	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String body = null;
		try {
			// Page 1 replaces the list and later pages append to it. The list is cleared before
			// parsing and the adapter told at once, so a bad page-1 reply shows it empty.
			if (dialog.page == 1) {
				dialog.lvDatas.clear();
				dialog.lvAdapter.setData(dialog.lvDatas);
			}
			body = new String(responseBody);
			Log.e("dialog", body);

			// The type token carries the full generic type BaseBean<List<TackBean>> so Gson can
			// build the nested list.
			BaseBean<List<TackBean>> base = (new Gson()).fromJson(body, new SearchResponseTypeToken(this).getType());
			if ((base.getResult()).equals("1")) {
				dialog.lvDatas.addAll(base.getDatas());
				dialog.lvAdapter.setData(dialog.lvDatas);
				dialog.countTv.setText((new StringBuilder("共")).append(base.getTotalCount()).append("条数据").toString());
			} else if (dialog.page > 1)
				dialog.page--;
		} catch (Exception exception) {
			// A null body or malformed JSON also lands here; for example, page 3 failing leaves
			// page at 2.
			if (dialog.page > 1)
				dialog.page--;
			exception.printStackTrace();
		}
		((YebBaseActivity) dialog.context).hideLoadingView();
		dialog.refreshListView.onRefreshComplete();
	}

	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (dialog.page > 1)
			dialog.page--;
		((YebBaseActivity) dialog.context).hideLoadingView();
		dialog.refreshListView.onRefreshComplete();
	}

}

/*
 * Handles the server reply to adding the search result at `position` to favourites. When the
 * reply's `result` is "1", it marks that row's hc as "1", refreshes the adapter and saves the row
 * in the local database. Otherwise it shows the server's message, or a failure toast if the JSON
 * cannot be read. The loading view is hidden on every path, including a network failure.
 */
package com.norsavio.twibid.view;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.activity.YebBaseActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AddCollectResponseHandler extends AsyncHttpResponseHandler {

	final SearchHistoryDialog dialog;
	private final int position;

	AddCollectResponseHandler(SearchHistoryDialog historyDialog, int position) {
		dialog = historyDialog;
		this.position = position;
	}

	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String body = null;
		try {
			if (responseBody != null) {
				body = new String(responseBody);
				Log.e("dialog", body);
				// The analytics event is logged for any non-null reply, before the result is
				// checked.
				com.umeng.analytics.MobclickAgent.onEvent(dialog.context, "addCollection");
				try {
					JSONObject json = new JSONObject(body);
					if ((json.getString("result")).equals("1")) {
						((YebBaseActivity) dialog.context).showToast("收藏成功");
						// The flag is set before saving, so the stored row also carries "1".
						// `position` must still index the same row of lvDatas as when the request
						// was sent.
						dialog.lvDatas.get(position).setHc("1");
						dialog.lvAdapter.setData(dialog.lvDatas);
						Log.e("收藏信息", dialog.lvDatas.get(position).getProjectName());
						dialog.dbHelper.saveCollectData(dialog.lvDatas.get(position));
					} else {
						((YebBaseActivity) dialog.context).showToast(json.getString("message"));
					}
				} catch (JSONException e) {
					((YebBaseActivity) dialog.context).showToast("收藏失败");
					e.printStackTrace();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		((YebBaseActivity) dialog.context).hideLoadingView();
	}

	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		((YebBaseActivity) dialog.context).showToast("请检查网络");
		((YebBaseActivity) dialog.context).hideLoadingView();
	}

}

/*
 * Handles the reply to removing the row at `position` from favourites. When `result` is "1", it
 * deletes the record from the local database by id, sets the row's hc to "0" and refreshes the
 * adapter. Otherwise it shows the server's message, or a failure toast if the JSON cannot be read.
 * The loading view is hidden on every path.
 */
package com.norsavio.twibid.view;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.activity.YebBaseActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteCollectResponseHandler extends AsyncHttpResponseHandler {

	final SearchHistoryDialog dialog;
	private final int position;

	DeleteCollectResponseHandler(SearchHistoryDialog historyDialog, int position) {
		dialog = historyDialog;
		this.position = position;
	}

	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String body = null;
		try {
			if (responseBody != null) {
				body = new String(responseBody);
				Log.e("dialog", body);
				try {
					JSONObject json = new JSONObject(body);
					if ((json.getString("result")).equals("1")) {
						((YebBaseActivity) dialog.context).showToast("删除成功");
						// Unlike adding, the analytics event here fires only after a successful
						// result.
						com.umeng.analytics.MobclickAgent.onEvent(dialog.context, "delectCollection");
						// `position` must still index the row the request was sent for, since its
						// id selects the database record.
						dialog.dbHelper.deleteCollectById("id", dialog.lvDatas.get(position).getId());
						dialog.lvDatas.get(position).setHc("0");
						dialog.lvAdapter.setData(dialog.lvDatas);
					} else {
						((YebBaseActivity) dialog.context).showToast(json.getString("message"));
					}
				} catch (JSONException e) {
					((YebBaseActivity) dialog.context).showToast("删除失败");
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

package com.norsavio.twibid.view;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.activity.YebBaseActivity;
import com.norsavio.twibid.model.TackBean;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteCollectResponseHandler extends AsyncHttpResponseHandler {

	final SearchHistoryDialog dialog;
	private final int position;

	DeleteCollectResponseHandler(SearchHistoryDialog historyDialog, int i) {
		dialog = historyDialog;
		position = i;
	}

	/**
	 * position must still point at the same row in lvDatas when the reply arrives. A reload in
	 * between would update the wrong item or go out of range.
	 */
	public void onSuccess(int i, Header aheader[], byte abyte0[]) {
		String s = null;
		try {
			if (abyte0 != null) {
				s = new String(abyte0);
				Log.e("dialog", s);
				try {
					JSONObject jsonobject = new JSONObject(s);
					// Only a result of "1" counts as success. Otherwise the server message is
					// shown, and the local data is left unchanged.
					if ((jsonobject.getString("result")).equals("1")) {
						((YebBaseActivity) dialog.context).showToast("删除成功");
						com.umeng.analytics.g.b(dialog.context, "delectCollection");
						// The row's local record is removed, and its hc flag is set to "0" so the
						// adapter shows it as not collected.
						dialog.dbHelper.deleteCollectById("id", ((TackBean) dialog.lvDatas.get(position)).getId());
						((TackBean) dialog.lvDatas.get(position)).setHc("0");
						dialog.lvAdapter.setData(dialog.lvDatas);
					} else {
						((YebBaseActivity) dialog.context).showToast(jsonobject.getString("message"));
					}
				} catch (JSONException jsonexception) {
					((YebBaseActivity) dialog.context).showToast("删除失败");
					jsonexception.printStackTrace();
				}
			}
		} catch (Exception exception) {
			// Any other error is swallowed here, so the loading view is still hidden below.
			exception.printStackTrace();
		}
		((YebBaseActivity) dialog.context).hideLoadingView();
	}

	public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
		((YebBaseActivity) dialog.context).showToast("请检查网络");
		((YebBaseActivity) dialog.context).hideLoadingView();
	}

}

package com.norsavio.twibid.view;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.activity.YebBaseActivity;
import com.norsavio.twibid.model.TackBean;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AddCollectResponseHandler extends AsyncHttpResponseHandler {

	final SearchHistoryDialog dialog;
	private final int position;

	AddCollectResponseHandler(SearchHistoryDialog historyDialog, int i) {
		dialog = historyDialog;
		position = i;
	}

	/**
	 * position must still index the same row in lvDatas when the reply arrives.
	 */
	public void onSuccess(int i, Header aheader[], byte abyte0[]) {
		String s = null;
		try {
			if (abyte0 != null) {
				s = new String(abyte0);
				Log.e("dialog", s);
				// The analytics event is sent before the result is checked, so failed attempts are
				// counted too.
				com.umeng.analytics.g.b(dialog.context, "addCollection");
				try {
					JSONObject jsonobject = new JSONObject(s);
					if ((jsonobject.getString("result")).equals("1")) {
						((YebBaseActivity) dialog.context).showToast("收藏成功");
						((TackBean) dialog.lvDatas.get(position)).setHc("1");
						dialog.lvAdapter.setData(dialog.lvDatas);
						Log.e("收藏信息", ((TackBean) dialog.lvDatas.get(position)).getProjectName());
						// hc is set to "1" before the row is saved, so the stored record carries
						// the collected flag.
						dialog.dbHelper.saveCollectData((TackBean) dialog.lvDatas.get(position));
					} else {
						((YebBaseActivity) dialog.context).showToast(jsonobject.getString("message"));
					}
				} catch (JSONException jsonexception) {
					((YebBaseActivity) dialog.context).showToast("收藏失败");
					jsonexception.printStackTrace();
				}
			}
		} catch (Exception exception) {
			// Errors are swallowed, so the loading view below is always hidden.
			exception.printStackTrace();
		}
		((YebBaseActivity) dialog.context).hideLoadingView();
	}

	public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
		((YebBaseActivity) dialog.context).showToast("请检查网络");
		((YebBaseActivity) dialog.context).hideLoadingView();
	}

}

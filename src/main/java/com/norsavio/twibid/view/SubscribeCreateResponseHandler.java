package com.norsavio.twibid.view;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.activity.YebBaseActivity;
import com.norsavio.twibid.model.TakeChannelBean;
import com.norsavio.twibid.util.StringUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SubscribeCreateResponseHandler extends AsyncHttpResponseHandler {

	final SearchHistoryDialog dialog;

	SubscribeCreateResponseHandler(SearchHistoryDialog historyDialog) {
		dialog = historyDialog;
	}

	public void onSuccess(int i, Header aheader[], byte abyte0[]) {
		String s = null;
		try {
			s = new String(abyte0);
			Log.e("dialog", s);
			try {
				JSONObject jsonobject = new JSONObject(s);
				// On success the new subscription is also saved locally. Any failure, including
				// bad JSON or a network error, reopens the create step with toCreate.
				if ("1".equals(jsonobject.getString("result"))) {
					((YebBaseActivity) dialog.context).showToast("订阅频道创建成功！\n您可以到订阅栏查看并修改");
					TakeChannelBean takechannelbean = new TakeChannelBean();
					// Spaces in the keyword become "+". The area and owner filters are appended
					// with "+" only when they are not the "全部" defaults. For example, "道路 施工" with
					// area 北京 gives "道路+施工+北京".
					String s1 = (dialog.searchContentEt.getText().toString()).replace(" ", "+");
					if (!StringUtil.isEmptyOrNull(dialog.areaTv.getText().toString()) && !(dialog.areaTv.getText().toString()).equals("全部地区"))
						s1 = (new StringBuilder(String.valueOf(s1))).append("+").append(dialog.searchArea).toString();
					if (!StringUtil.isEmptyOrNull(dialog.searchDw) && !(dialog.danweiTv.getText().toString()).equals("全部业主"))
						s1 = (new StringBuilder(String.valueOf(s1))).append("+").append(dialog.searchDw).toString();
					takechannelbean.setName(s1);
					takechannelbean.setId(jsonobject.getString("subscribeId"));
					takechannelbean.setKeyword(dialog.searchContentEt.getText().toString());
					String s2;
					// The "全部" placeholder texts are stored as empty filters.
					if ("全部地区".equals(dialog.areaTv.getText().toString()))
						s2 = "";
					else
						s2 = dialog.areaTv.getText().toString();
					takechannelbean.setArea(s2);
					String s3;
					if ("全部业主".equals(dialog.danweiTv.getText().toString()))
						s3 = "";
					else
						s3 = dialog.danweiTv.getText().toString();
					takechannelbean.setBidder(s3);
					dialog.dbHelper.replaceTackRecord(takechannelbean);
				} else {
					((YebBaseActivity) dialog.context).showToast(jsonobject.getString("message"));
					dialog.toCreate();
				}
			} catch (JSONException jsonexception) {
				dialog.toCreate();
				jsonexception.printStackTrace();
			}
		} catch (Exception exception) {
			dialog.toCreate();
			exception.printStackTrace();
		}
		((YebBaseActivity) dialog.context).hideLoadingView();
	}

	public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
		((YebBaseActivity) dialog.context).showToast("创建失败");
		((YebBaseActivity) dialog.context).hideLoadingView();
		dialog.toCreate();
	}

}

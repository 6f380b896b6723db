/*
 * Handles the reply to creating a subscription from the current search. When `result` is "1", it
 * builds a channel from the keyword, area and bidder and saves it locally through
 * replaceTackRecord. On any other result, a JSON error, any other exception or a network failure,
 * it calls dialog.toCreate() instead. The loading view is hidden in both callbacks.
 */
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

	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String body = null;
		try {
			body = new String(responseBody);
			Log.e("dialog", body);
			try {
				JSONObject json = new JSONObject(body);
				if ("1".equals(json.getString("result"))) {
					((YebBaseActivity) dialog.context).showToast("订阅频道创建成功！\n您可以到订阅栏查看并修改");
					TakeChannelBean channel = new TakeChannelBean();
					// Parts of the name are joined with "+", e.g. keyword "road bridge" with
					// searchArea "A" gives "road+bridge+A".
					String name = (dialog.searchContentEt.getText().toString()).replace(" ", "+");
					// Area and bidder parts are added only when their labels are not the "all"
					// values. The name uses searchArea and searchDw, while the fields below use
					// the label text.
					if (!StringUtil.isEmptyOrNull(dialog.areaTv.getText().toString()) && !(dialog.areaTv.getText().toString()).equals("全部地区"))
						name = (new StringBuilder(String.valueOf(name))).append("+").append(dialog.searchArea).toString();
					if (!StringUtil.isEmptyOrNull(dialog.searchDw) && !(dialog.danweiTv.getText().toString()).equals("全部业主"))
						name = (new StringBuilder(String.valueOf(name))).append("+").append(dialog.searchDw).toString();
					channel.setName(name);
					// The channel id is the subscribeId the server returns.
					channel.setId(json.getString("subscribeId"));
					channel.setKeyword(dialog.searchContentEt.getText().toString());
					String area;
					// An "all" label is stored as an empty string.
					if ("全部地区".equals(dialog.areaTv.getText().toString()))
						area = "";
					else
						area = dialog.areaTv.getText().toString();
					channel.setArea(area);
					String bidder;
					if ("全部业主".equals(dialog.danweiTv.getText().toString()))
						bidder = "";
					else
						bidder = dialog.danweiTv.getText().toString();
					channel.setBidder(bidder);
					dialog.dbHelper.replaceTackRecord(channel);
				} else {
					((YebBaseActivity) dialog.context).showToast(json.getString("message"));
					dialog.toCreate();
				}
			} catch (JSONException e) {
				dialog.toCreate();
				e.printStackTrace();
			}
		} catch (Exception exception) {
			dialog.toCreate();
			exception.printStackTrace();
		}
		((YebBaseActivity) dialog.context).hideLoadingView();
	}

	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		((YebBaseActivity) dialog.context).showToast("创建失败");
		((YebBaseActivity) dialog.context).hideLoadingView();
		dialog.toCreate();
	}

}

/*
 * Handles the subscription list reply, parsed by Gson as BaseBean<List<TakeChannelBean>>. On
 * result "1" it gives the list to the adapter when one exists, stores it in fragment.datas, writes
 * each record through replaceTackRecord and updates the empty view. One specific server message
 * shows the empty view; any other message is shown as a toast and hides it.
 */
package com.norsavio.twibid.fragment;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.TakeChannelBean;
import com.norsavio.twibid.util.RequestUtils;

import java.util.List;

import org.apache.http.Header;

class TakeChannelListResponseHandler extends AsyncHttpResponseHandler {
	 private final TakeChannelFragment fragment;
	TakeChannelListResponseHandler(TakeChannelFragment takeChannelFragment) {
		this.fragment=takeChannelFragment;
	}
	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

		try {
			String data = new String(arg2);
			Log.e("result", data);
			BaseBean<List<TakeChannelBean>> bean = new Gson().fromJson(
					data,new TakeChannelListTypeToken(this).getType());
			if ("1".equalsIgnoreCase(bean.getResult())) {
				if (fragment.adapter != null)
					fragment.adapter.setData(bean.getDatas());
				fragment.datas = bean.getDatas();
				for (TakeChannelBean tackBean : fragment.datas) {
					fragment.dbHelper.replaceTackRecord(tackBean);
				}
				fragment.initNullView();
			} else if ("您尚未创建订阅器".equals(bean.getMessage())) {
				fragment.viewNull.setVisibility(View.VISIBLE);
			} else {
				if (fragment.adapter != null)
					RequestUtils.showToast(fragment.mContext,bean.getMessage());
				fragment.viewNull.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both adapter checks cover a reply that arrives before initView has run, as happens when
		// the constructor sends the request.
		if (fragment.adapter != null)
			fragment.hideLoadingView();
	}
	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2,
			Throwable arg3) {
		// Logs the status code followed by the body array's default string form, not its contents.
		Log.e("tag", new StringBuilder(String.valueOf(arg0)).append(arg2).toString());
		// Steps pageNo back by one and closes the loading view; nothing else changes on failure.
		fragment.pageNo--;
		fragment.hideLoadingView();
	}

}

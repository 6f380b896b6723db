/*
 * Handles the reply to a delete request for one list position. On JSON result "1" it logs an
 * analytics event, removes the record from both local tables by id, drops the item from the
 * fragment's list and gives the list back to the adapter, then shows a toast. Any other result, or
 * bad JSON, shows the failure toast. The loading view is hidden on every path.
 */
package com.norsavio.twibid.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class TakeChannelDeleteResponseHandler extends AsyncHttpResponseHandler {
		/**
		 * Fixed when postDelete was called; datas is indexed again here, so it must still point at
		 * the same item when the reply arrives.
		 */
		private final int position;
		private final TakeChannelFragment fragment;

		TakeChannelDeleteResponseHandler(TakeChannelFragment takeChannelFragment, int position) {
			this.fragment=takeChannelFragment;
			this.position=position;
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			try {
				String data = new String(arg2);
				Log.e(fragment.tag, data);
				try {
					JSONObject json = new JSONObject(data);
					if ("1".equals(json.getString("result"))) {
						MobclickAgent.onEvent(fragment.mContext, "delectSub");
						// Both rows are deleted before the list entry is removed, because the id
						// is read from datas.get(position).
						fragment.dbHelper.deleteTackById("id", fragment.datas.get(position).getId());
						fragment.dbHelper.deleteHomeById("id", fragment.datas.get(position).getId());
						fragment.datas.remove(position);
						fragment.adapter.setData(fragment.datas);
						fragment.showToast("删除成功");
					} else {
						fragment.showToast("删除失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					fragment.showToast("删除失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs after both nested catches, so the loading view opened by showPostLoading closes
			// whatever the reply held.
			fragment.hideLoadingView();
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			fragment.showToast("删除失败");
			fragment.hideLoadingView();
		}

	}

/*
 * Handles the reply to deleting the current subscription in TackListActivity. On result "1", it
 * removes the subscription's rows from the tack, home and project tables, logs an analytics event,
 * toasts success and closes the activity. Other results, bad JSON and network failure each toast a
 * failure message. The loading view is hidden on every path.
 */
package com.norsavio.twibid.activity;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class TackDeleteResponseHandler extends AsyncHttpResponseHandler {
	final TackListActivity activity;
	TackDeleteResponseHandler(TackListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		try {
			Log.e("接口回调","开始处理数据");
			String result = new String(responseBody);
			 Log.e(activity.tag,result);
			try {
				JSONObject jsObj=new JSONObject(result);
				if("1".equals(jsObj.getString("result"))){
					// All three deletes key on channelBean's id; project rows are matched on their
					// subtake column.
					activity.dbHelper.deleteTackById("id", activity.channelBean.getId());
					activity.dbHelper.deleteHomeById("id", activity.channelBean.getId());
					activity.dbHelper.deleteProjects("subtake=?", new String[]{activity.channelBean.getId()});
					com.umeng.analytics.MobclickAgent.onEvent(activity.mContext,"cancelSub");
					activity.showToast("删除成功");
					// Finishing here does not skip the hideLoadingView call below, which still
					// runs.
					activity.finish();
				}else{
					activity.showToast("删除失败");
				}
			}catch (JSONException e){
				e.printStackTrace();
				activity.showToast("删除失败");
			}
		} catch (Exception e) {
			// Exceptions other than JSONException, such as a null body, are only logged, and no
			// toast is shown.
			e.printStackTrace();
		}
		activity.hideLoadingView();
		Log.e("接口回调","数据处理完成");
	}
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		activity.showToast("删除失败");
		activity.hideLoadingView();
	}
}

package com.norsavio.twibid.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.TackBean;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to deleting one collect entry at a stored position.
 */
class CollectDeleteResponseHandler extends AsyncHttpResponseHandler
{
  final CollectFragment fragment;
  /**
   * Index into fragment.datas captured when the request was sent; it must still point at the same
   * row when the reply arrives.
   */
  private final int position;

  CollectDeleteResponseHandler(CollectFragment paramCollectFragment, int paramInt)
  {
    this.fragment = paramCollectFragment;
    this.position = paramInt;
  }

  public void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable)
  {
    // Network failure leaves the list and local database untouched.
    this.fragment.showToast("请检查网络");
    this.fragment.hideLoadingView();
  }

  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte)
  {
    // A null body shows nothing and only hides the loading view.
    if (paramArrayOfByte != null)
    {
      try
      {
        String str = new String(paramArrayOfByte);
        Log.e("dialog", str);
        try
        {
          JSONObject localJSONObject = new JSONObject(str);
          // Only result "1" counts as success; any other value shows the server message.
          if (localJSONObject.getString("result").equals("1"))
          {
            this.fragment.showToast("删除成功");
            // The local row is removed by both project id and id, because either key may identify
            // the stored entry.
            this.fragment.dbHelper.deleteCollectById("projectId", ((TackBean)this.fragment.datas.get(this.position)).getProjectId());
            this.fragment.dbHelper.deleteCollectById("id", ((TackBean)this.fragment.datas.get(this.position)).getId());
            // Database rows are deleted before the list entry, since both lookups read the entry
            // at this position.
            this.fragment.datas.remove(this.position);
            this.fragment.adapter.setData(this.fragment.datas);
          }
          else
          {
            this.fragment.showToast(localJSONObject.getString("message"));
          }
        }
        catch (JSONException localJSONException)
        {
          this.fragment.showToast("删除失败");
          localJSONException.printStackTrace();
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    // Runs on every success path, including parse failures, so the loading view never stays up.
    this.fragment.hideLoadingView();
  }
}

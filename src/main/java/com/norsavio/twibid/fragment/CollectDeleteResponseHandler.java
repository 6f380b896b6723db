/*
 * Handles the server reply to deleting one tracked project from the collect list. The row index is
 * fixed when the handler is built, and on a "1" result the same index is used to clear the cached
 * database rows, remove the entry from the fragment's list and refresh the adapter.
 */
package com.norsavio.twibid.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CollectDeleteResponseHandler extends AsyncHttpResponseHandler
{
  final CollectFragment fragment;
  /**
   * Index into fragment.datas, taken when the delete was requested; it must still point at the
   * same entry when the reply arrives.
   */
  private final int position;

  CollectDeleteResponseHandler(CollectFragment fragment, int position)
  {
    this.fragment = fragment;
    this.position = position;
  }

  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
    this.fragment.showToast("请检查网络");
    this.fragment.hideLoadingView();
  }

  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
  {
    if (responseBody != null)
    {
      try
      {
        String body = new String(responseBody);
        Log.e("dialog", body);
        try
        {
          JSONObject json = new JSONObject(body);
          // Any result other than "1" shows the server's message and leaves the list and cache
          // untouched.
          if (json.getString("result").equals("1"))
          {
            this.fragment.showToast("删除成功");
            // The cached rows are removed by both projectId and id before the entry leaves datas,
            // because the removal below makes that index unreadable.
            this.fragment.dbHelper.deleteCollectById("projectId", this.fragment.datas.get(this.position).getProjectId());
            this.fragment.dbHelper.deleteCollectById("id", this.fragment.datas.get(this.position).getId());
            this.fragment.datas.remove(this.position);
            this.fragment.adapter.setData(this.fragment.datas);
          }
          else
          {
            this.fragment.showToast(json.getString("message"));
          }
        }
        catch (JSONException e)
        {
          this.fragment.showToast("删除失败");
          e.printStackTrace();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // Runs after a success, a rejected result or a parse error, so the loading view is hidden once
    // the reply is handled.
    this.fragment.hideLoadingView();
  }
}

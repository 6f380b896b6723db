/*
 * Turns a paged collect-list reply into the fragment's list and its local cache. pageNo is set by
 * the refresh listener before each request: page 1 replaces datas and rewrites the collect_datas
 * table, later pages only append. On failure, or when parsing throws, the page number steps back
 * and an empty list falls back to the cached rows, so the screen still shows the last saved data
 * offline.
 */
package com.norsavio.twibid.fragment;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.util.RequestUtils;

import java.util.List;

import org.apache.http.Header;

class CollectListResponseHandler extends AsyncHttpResponseHandler
{
  final CollectFragment fragment;

  CollectListResponseHandler(CollectFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
    Log.e("tag", String.valueOf(statusCode) + responseBody);
    // Undoes the pull-up increment so the next pull-up asks for the same page again; page 1 is
    // never lowered.
    if (this.fragment.pageNo > 1)
      this.fragment.pageNo = (-1 + this.fragment.pageNo);
    // Fall back to the locally cached list when nothing is shown yet
    if ((this.fragment.datas == null) || (this.fragment.datas.size() == 0))
    {
      // Only an empty or null list is replaced from the cache; rows already on screen are kept.
      this.fragment.datas = this.fragment.dbHelper.loadCollectDatas();
      if (this.fragment.adapter != null)
        this.fragment.adapter.setData(this.fragment.datas);
    }
    if (this.fragment.adapter != null)
      this.fragment.refreshlv.onRefreshComplete();
    this.fragment.initShowView();
  }

  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
  {
    try
    {
      if (responseBody != null)
      {
        String body = new String(responseBody);
        Log.i("result", body);
        // Gson needs the token's generic Type because BaseBean<List<TackBean>>.class cannot carry
        // its type arguments.
        BaseBean<List<TackBean>> reply = new Gson().fromJson(body, new CollectListTypeToken(this).getType());
        if ("1".equalsIgnoreCase(reply.getResult()))
        {
          System.out.println(reply.getDatas().size() + "收藏");
          if (this.fragment.pageNo == 1)
          {
            this.fragment.datas.clear();
            this.fragment.datas.addAll(reply.getDatas());
            // Page 1 wipes the whole cache table and saves the fresh rows, so the cache mirrors
            // only the first page.
            this.fragment.dbHelper.database.delete("collect_datas", null, null);
            for (TackBean bean : this.fragment.datas)
              this.fragment.dbHelper.saveCollectData(bean);
          }
          else
          {
            // Later pages are appended in memory but not written to the cache.
            this.fragment.datas.addAll(reply.getDatas());
          }
          if (this.fragment.adapter != null)
            this.fragment.adapter.setData(this.fragment.datas);
          this.fragment.initShowView();
        }
        else if (this.fragment.adapter != null)
        {
          RequestUtils.showToast(this.fragment.mContext, reply.getMessage());
        }
        if (this.fragment.refreshlv != null)
          this.fragment.refreshlv.onRefreshComplete();
      }
      else
      {
        if (this.fragment.refreshlv != null)
          this.fragment.showToast("您还没有跟踪的项目");
        // An empty body shows the empty-state view instead of the list.
        this.fragment.viewNulls.setVisibility(View.VISIBLE);
      }
    }
    catch (Exception e)
    {
      // A parse or cast error is handled as a failed request: the page steps back, the refresh ends.
      e.printStackTrace();
      onFailure(statusCode, headers, responseBody, e);
    }
  }
}

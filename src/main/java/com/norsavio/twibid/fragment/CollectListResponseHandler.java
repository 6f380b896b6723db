package com.norsavio.twibid.fragment;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.util.RequestUtils;

import java.util.Collection;
import java.util.List;

import org.apache.http.Header;

/**
 * Handles the server reply for a page of collected projects and keeps the local cache in step with
 * page 1.
 */
class CollectListResponseHandler extends AsyncHttpResponseHandler
{
  final CollectFragment fragment;

  CollectListResponseHandler(CollectFragment paramCollectFragment)
  {
    this.fragment = paramCollectFragment;
  }

  public void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable)
  {
    Log.e("tag", String.valueOf(paramInt) + paramArrayOfByte);
    // Undoes the page increment from a failed pull-up, but never drops below page 1.
    if (this.fragment.pageNo > 1)
      this.fragment.pageNo = (-1 + this.fragment.pageNo);
    // Fall back to the locally cached list when nothing is shown yet
    if ((this.fragment.datas == null) || (this.fragment.datas.size() == 0))
    {
      // The list shown is then whatever the local database holds.
      this.fragment.datas = this.fragment.dbHelper.loadCollectDatas();
      if (this.fragment.adapter != null)
        this.fragment.adapter.setData(this.fragment.datas);
    }
    // Ends the refresh animation only when an adapter exists.
    if (this.fragment.adapter != null)
      this.fragment.refreshlv.onRefreshComplete();
    this.fragment.initShowView();
  }

  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte)
  {
    try
    {
      if (paramArrayOfByte != null)
      {
        String str = new String(paramArrayOfByte);
        Log.i("result", str);
        // Parses through a type token so Gson keeps the generic list type of the datas field.
        BaseBean localBaseBean = (BaseBean)new Gson().fromJson(str, new CollectListTypeToken(this).getType());
        if ("1".equalsIgnoreCase(localBaseBean.getResult()))
        {
          System.out.println(((List)localBaseBean.getDatas()).size() + "收藏");
          // Page 1 replaces the list and rebuilds the "collect_datas" table from it; later pages
          // only append and are not cached.
          if (this.fragment.pageNo == 1)
          {
            this.fragment.datas.clear();
            this.fragment.datas.addAll((Collection)localBaseBean.getDatas());
            // Clears the whole cache table before inserting the fresh page.
            this.fragment.dbHelper.database.delete("collect_datas", null, null);
            for (TackBean localTackBean : this.fragment.datas)
              this.fragment.dbHelper.saveCollectData(localTackBean);
          }
          else
          {
            this.fragment.datas.addAll((Collection)localBaseBean.getDatas());
          }
          if (this.fragment.adapter != null)
            this.fragment.adapter.setData(this.fragment.datas);
          this.fragment.initShowView();
        }
        else if (this.fragment.adapter != null)
        {
          // A non-"1" result leaves the list unchanged and shows the server message.
          RequestUtils.showToast(this.fragment.mContext, localBaseBean.getMessage());
        }
        if (this.fragment.refreshlv != null)
          this.fragment.refreshlv.onRefreshComplete();
      }
      else
      {
        // A null body is treated as having no tracked projects and shows the empty view.
        if (this.fragment.refreshlv != null)
          this.fragment.showToast("您还没有跟踪的项目");
        this.fragment.viewNulls.setVisibility(0);
      }
    }
    catch (Exception localException)
    {
      // A parse or cast error is handled as a failed request: the page steps back, the refresh ends.
      localException.printStackTrace();
      onFailure(paramInt, paramArrayOfHeader, paramArrayOfByte, localException);
    }
  }
}

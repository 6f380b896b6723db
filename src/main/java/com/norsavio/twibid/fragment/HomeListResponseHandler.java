/*
 * Parses the home list reply into HomeResultBean, pulls out counter entries, and merges the rows
 * into the fragment's list and local cache by page. After a "1" result it calls postHuizhi with
 * "1", otherwise with "0"; then setListDatas redraws. On a network failure the current data is
 * redrawn as is; a parse error skips the redraw but still ends the loading view and the refresh.
 */
package com.norsavio.twibid.fragment;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.SubscribeBean;
import com.norsavio.twibid.util.RequestUtils;

import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;

class HomeListResponseHandler extends AsyncHttpResponseHandler
{
  final HomeFragment fragment;

  HomeListResponseHandler(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
    this.fragment.setListDatas();
    this.fragment.hideLoadingView();
    this.fragment.listView.onRefreshComplete();
  }

  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
  {
    try
    {
      String body = new String(responseBody);
      this.fragment.homeResultBean = new Gson().fromJson(body, new HomeResultTypeToken(this).getType());
      if ("1".equalsIgnoreCase(this.fragment.homeResultBean.getResult()))
      {
        List<SubscribeBean> rows = this.fragment.homeResultBean.getDatas();
        Iterator<SubscribeBean> iterator = rows.iterator();
        // Entries of type "3" only carry counters; store them and drop them from the list
        while (iterator.hasNext())
        {
          SubscribeBean row = iterator.next();
          if ("3".equals(row.getType()))
          {
            String postCount = row.getPostCount();
            String publicity = row.getPublicity();
            String subCount = row.getSubCount();
            String messageCount = row.getMessageCount();
            this.fragment.spUtil.saveCounts(postCount, messageCount, subCount, publicity);
            // Removing through the iterator is what lets the row be dropped while the list is
            // being walked.
            iterator.remove();
          }
        }
        if (this.fragment.page == 1)
        {
          // When rows are already shown, each new row is saved through saveHomeData and the list
          // is then reloaded from the database rather than taken straight from the reply.
          if ((this.fragment.datas != null) && (this.fragment.datas.size() > 0))
          {
            this.fragment.datas.clear();
            Iterator<SubscribeBean> saved = rows.iterator();
            while (saved.hasNext())
              this.fragment.dbHelper.saveHomeData(saved.next());
            this.fragment.datas = this.fragment.dbHelper.loadHomeDatas();
          }
          else
          {
            // First load: the reply list itself becomes datas and is saved in one call.
            this.fragment.datas = rows;
            this.fragment.dbHelper.saveHomeDatas(rows);
          }
        }
        else
        {
          // Pages after the first are appended in memory only.
          this.fragment.datas.addAll(rows);
        }
        this.fragment.postHuizhi("1");
      }
      else
      {
        RequestUtils.showToast(this.fragment.mContext, this.fragment.homeResultBean.getMessage());
        this.fragment.postHuizhi("0");
      }
      this.fragment.setListDatas();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    this.fragment.hideLoadingView();
    this.fragment.listView.onRefreshComplete();
  }
}

package com.norsavio.twibid.fragment;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.HomeResultBean;
import com.norsavio.twibid.model.SubscribeBean;
import com.norsavio.twibid.util.RequestUtils;

import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;

/**
 * Handles the home list reply, storing counters and caching page 1 locally.
 */
class HomeListResponseHandler extends AsyncHttpResponseHandler
{
  final HomeFragment fragment;

  HomeListResponseHandler(HomeFragment paramHomeFragment)
  {
    this.fragment = paramHomeFragment;
  }

  public void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable)
  {
    // On failure the screen is rebuilt from the data already held.
    this.fragment.setListDatas();
    this.fragment.hideLoadingView();
    this.fragment.listView.onRefreshComplete();
  }

  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte)
  {
    try
    {
      String str = new String(paramArrayOfByte);
      this.fragment.homeResultBean = ((HomeResultBean)new Gson().fromJson(str, new HomeResultTypeToken(this).getType()));
      // Only result "1" changes the data; otherwise the server message is shown and postHuizhi
      // gets "0".
      if ("1".equalsIgnoreCase(this.fragment.homeResultBean.getResult()))
      {
        List localList = this.fragment.homeResultBean.getDatas();
        Iterator localIterator = localList.iterator();
        // Entries of type "3" only carry counters; store them and drop them from the list
        while (localIterator.hasNext())
        {
          SubscribeBean localSubscribeBean = (SubscribeBean)localIterator.next();
          if ("3".equals(localSubscribeBean.getType()))
          {
            // Counters are read here and passed to saveCounts in a different order: post, message,
            // sub, publicity.
            String str1 = localSubscribeBean.getPostCount();
            String str2 = localSubscribeBean.getPublicity();
            String str3 = localSubscribeBean.getSubCount();
            String str4 = localSubscribeBean.getMessageCount();
            this.fragment.spUtil.saveCounts(str1, str4, str3, str2);
            // Removing through the iterator avoids a ConcurrentModificationException while
            // looping.
            localIterator.remove();
          }
        }
        // Page 1 replaces the list; later pages append without touching the database.
        if (this.fragment.page == 1)
        {
          // With data already shown, each entry is saved and the list is reloaded from the
          // database, so shown rows follow what is stored.
          if ((this.fragment.datas != null) && (this.fragment.datas.size() > 0))
          {
            this.fragment.datas.clear();
            Iterator localIterator2 = localList.iterator();
            while (localIterator2.hasNext())
              this.fragment.dbHelper.saveHomeData((SubscribeBean)localIterator2.next());
            this.fragment.datas = this.fragment.dbHelper.loadHomeDatas();
          }
          else
          {
            // On first load the server list is shown directly and saved as a whole.
            this.fragment.datas = localList;
            this.fragment.dbHelper.saveHomeDatas(localList);
          }
        }
        else
        {
          this.fragment.datas.addAll(localList);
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
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // Always runs, even after an exception, so loading and refresh indicators end.
    this.fragment.hideLoadingView();
    this.fragment.listView.onRefreshComplete();
  }
}

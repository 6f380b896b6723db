package com.norsavio.twibid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norsavio.twibid.activity.ProjectDetailActivity;
import com.norsavio.twibid.activity.SysMsgListActivity;
import com.norsavio.twibid.activity.TackListActivity;
import com.norsavio.twibid.model.SubscribeBean;
import com.norsavio.twibid.model.TakeChannelBean;

/**
 * Opens the screen that matches the tapped home row type, then clears its unread count.
 */
class HomeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final HomeFragment fragment;

  HomeItemClickListener(HomeFragment paramHomeFragment)
  {
    this.fragment = paramHomeFragment;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The list has a header row, so positions are shifted by one.
    SubscribeBean localSubscribeBean = (SubscribeBean)this.fragment.datas.get(paramInt - 1);
    // Type "0" opens the subscription list; its fields are copied into a channel bean sent as the
    // "bean" extra.
    if ("0".equals(localSubscribeBean.getType()))
    {
      com.umeng.analytics.g.b(this.fragment.mContext, "clickSubscribe");
      Intent localIntent = new Intent(this.fragment.mContext, TackListActivity.class);
      localIntent.putExtra("subscribeName", localSubscribeBean.getName());
      localIntent.putExtra("subscribeId", localSubscribeBean.getId());
      TakeChannelBean localTakeChannelBean = new TakeChannelBean();
      localTakeChannelBean.setId(localSubscribeBean.getId());
      localTakeChannelBean.setName(localSubscribeBean.getName());
      localTakeChannelBean.setBidder(localSubscribeBean.getBidder());
      localTakeChannelBean.setArea(localSubscribeBean.getArea());
      localTakeChannelBean.setBidCompany(localSubscribeBean.getBidCompany());
      localTakeChannelBean.setKeyword(localSubscribeBean.getKeyword());
      localIntent.putExtra("bean", localTakeChannelBean);
      ((Activity)this.fragment.mContext).startActivityForResult(localIntent, 66);
    }
    else if ("2".equals(localSubscribeBean.getType()))
    {
      com.umeng.analytics.g.b(this.fragment.mContext, "messageCenter");
      Intent localIntent3 = new Intent(this.fragment.mContext, SysMsgListActivity.class);
      localIntent3.putExtra("id", localSubscribeBean.getId());
      this.fragment.mContext.startActivity(localIntent3);
    }
    else if ("1".equals(localSubscribeBean.getType()))
    {
      com.umeng.analytics.g.b(this.fragment.mContext, "clickSubscribe");
      Intent localIntent2 = new Intent(this.fragment.mContext, ProjectDetailActivity.class);
      localIntent2.putExtra("fromList", true);
      localIntent2.putExtra("projectId", localSubscribeBean.getId());
      localIntent2.putExtra("projectType", localSubscribeBean.getProjectType());
      this.fragment.mContext.startActivity(localIntent2);
    }
    // The count is cleared in memory and in the "home_datas" table so it stays cleared after a
    // reload from the database.
    localSubscribeBean.setCount(0);
    this.fragment.dbHelper.database.execSQL("update home_datas set count = 0 where id=?", new Object[] { localSubscribeBean.getId() });
    this.fragment.adapter.setData(this.fragment.datas);
  }
}

/*
 * Routes a tap on a home-list row by the row's type string and then clears that row's unread count
 * in memory, in the home_datas table and on screen. Type "0" opens the subscription list for
 * result, "2" opens system messages and "1" opens a project detail; any other type only clears the
 * count.
 */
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

class HomeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final HomeFragment fragment;

  HomeItemClickListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Subtracts one because the list's first position is a header row, so position 1 maps to datas
    // index 0.
    SubscribeBean bean = this.fragment.datas.get(position - 1);
    if ("0".equals(bean.getType()))
    {
      com.umeng.analytics.MobclickAgent.onEvent(this.fragment.mContext, "clickSubscribe");
      Intent intent = new Intent(this.fragment.mContext, TackListActivity.class);
      intent.putExtra("subscribeName", bean.getName());
      intent.putExtra("subscribeId", bean.getId());
      // The subscription's filter fields are copied into a channel bean so the list screen gets
      // them as one extra.
      TakeChannelBean channelBean = new TakeChannelBean();
      channelBean.setId(bean.getId());
      channelBean.setName(bean.getName());
      channelBean.setBidder(bean.getBidder());
      channelBean.setArea(bean.getArea());
      channelBean.setBidCompany(bean.getBidCompany());
      channelBean.setKeyword(bean.getKeyword());
      intent.putExtra("bean", channelBean);
      ((Activity)this.fragment.mContext).startActivityForResult(intent, 66);
    }
    else if ("2".equals(bean.getType()))
    {
      com.umeng.analytics.MobclickAgent.onEvent(this.fragment.mContext, "messageCenter");
      Intent intent = new Intent(this.fragment.mContext, SysMsgListActivity.class);
      intent.putExtra("id", bean.getId());
      this.fragment.mContext.startActivity(intent);
    }
    else if ("1".equals(bean.getType()))
    {
      com.umeng.analytics.MobclickAgent.onEvent(this.fragment.mContext, "clickSubscribe");
      Intent intent = new Intent(this.fragment.mContext, ProjectDetailActivity.class);
      intent.putExtra("fromList", true);
      intent.putExtra("projectId", bean.getId());
      intent.putExtra("projectType", bean.getProjectType());
      this.fragment.mContext.startActivity(intent);
    }
    bean.setCount(0);
    // The count reset is written to the database too, so a reload from home_datas does not bring
    // the old count back.
    this.fragment.dbHelper.database.execSQL("update home_datas set count = 0 where id=?", new Object[] { bean.getId() });
    // Resetting the same list makes the adapter redraw the row with a zero count.
    this.fragment.adapter.setData(this.fragment.datas);
  }
}

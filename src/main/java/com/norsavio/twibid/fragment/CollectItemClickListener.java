/*
 * Opens the project detail screen for a tapped row in the collect list, logging an analytics event
 * first.
 */
package com.norsavio.twibid.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norsavio.twibid.activity.ProjectDetailActivity;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.util.StringUtil;

class CollectItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CollectFragment fragment;

  CollectItemClickListener(CollectFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    com.umeng.analytics.MobclickAgent.onEvent(this.fragment.mContext, "enterDetails");
    // The list has a header row, so positions are shifted by one
    TackBean bean = this.fragment.adapter.getData().get(position - 1);
    Intent intent = new Intent(this.fragment.mContext, ProjectDetailActivity.class);
    // The row's own id is preferred; only when it is empty or null is projectId sent instead, so a
    // bean with id "" and projectId "p7" opens "p7".
    if (StringUtil.isEmptyOrNull(bean.getId()))
      intent.putExtra("projectId", bean.getProjectId());
    else
      intent.putExtra("projectId", bean.getId());
    intent.putExtra("projectType", bean.getProjectType());
    // Marks the detail screen as opened from a list rather than from elsewhere.
    intent.putExtra("fromList", true);
    this.fragment.startActivity(intent);
  }
}

package com.norsavio.twibid.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norsavio.twibid.activity.ProjectDetailActivity;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.util.StringUtil;

/**
 * Opens the project detail screen for a tapped collect list row.
 */
class CollectItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CollectFragment fragment;

  CollectItemClickListener(CollectFragment paramCollectFragment)
  {
    this.fragment = paramCollectFragment;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Counts the detail visit as an analytics event before navigating.
    com.umeng.analytics.g.b(this.fragment.mContext, "enterDetails");
    // The list has a header row, so positions are shifted by one
    TackBean localTackBean = (TackBean)this.fragment.adapter.getData().get(paramInt - 1);
    Intent localIntent = new Intent(this.fragment.mContext, ProjectDetailActivity.class);
    // Rows without an id fall back to their project id, so the extra "projectId" is always set
    // from one of the two.
    if (StringUtil.isEmptyOrNull(localTackBean.getId()))
      localIntent.putExtra("projectId", localTackBean.getProjectId());
    else
      localIntent.putExtra("projectId", localTackBean.getId());
    localIntent.putExtra("projectType", localTackBean.getProjectType());
    // Marks that the detail screen was opened from a list.
    localIntent.putExtra("fromList", true);
    this.fragment.startActivity(localIntent);
  }
}

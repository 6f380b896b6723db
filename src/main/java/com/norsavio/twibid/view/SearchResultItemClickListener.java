/*
 * Opens the detail screen for a tapped search result. It passes the project id and type, plus a
 * filter built from the current keyword, area and bidder.
 */
package com.norsavio.twibid.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norsavio.twibid.activity.ProjectDetailActivity;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.model.TakeChannelBean;
import com.norsavio.twibid.util.StringUtil;

class SearchResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchHistoryDialog dialog;

    SearchResultItemClickListener(SearchHistoryDialog historyDialog) {
        dialog = historyDialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list index is one less than the row position, so row 1 reads element 0 of lvDatas.
        TackBean bean = dialog.lvDatas.get(position - 1);
        com.umeng.analytics.MobclickAgent.onEvent(dialog.context, "clickDetails");
        Intent intent = new Intent(dialog.context, ProjectDetailActivity.class);
        intent.putExtra("fromList", true);
        // Rows with an empty projectId fall back to their own id.
        if (StringUtil.isEmptyOrNull(bean.getProjectId()))
            intent.putExtra("projectId", bean.getId());
        else
            intent.putExtra("projectId", bean.getProjectId());
        intent.putExtra("projectType", dialog.lvDatas.get(position - 1).getProjectType());
        TakeChannelBean filter = new TakeChannelBean();
        filter.setKeyword(dialog.searchContentEt.getText().toString());
        // The "all" labels are left unset on the filter, so only a real area or bidder narrows it.
        if (!(dialog.areaTv.getText().toString()).equals("全部地区"))
            filter.setArea(dialog.areaTv.getText().toString());
        if (!(dialog.danweiTv.getText().toString()).equals("全部业主"))
            filter.setBidder(dialog.danweiTv.getText().toString());
        intent.putExtra("bean", filter);
        dialog.context.startActivity(intent);
    }
}

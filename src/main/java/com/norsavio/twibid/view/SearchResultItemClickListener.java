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

    public void onItemClick(AdapterView<?> aadapterview, View view, int i, long l) {
        // Subtracts one because the pull-to-refresh list counts its header as position 0.
        TackBean tackbean = (TackBean) dialog.lvDatas.get(i - 1);
        com.umeng.analytics.g.b(dialog.context, "clickDetails");
        Intent intent = new Intent(dialog.context, ProjectDetailActivity.class);
        intent.putExtra("fromList", true);
        // Falls back to the item id when projectId is empty.
        if (StringUtil.isEmptyOrNull(((TackBean) (tackbean)).getProjectId()))
            intent.putExtra("projectId", ((TackBean) (tackbean)).getId());
        else
            intent.putExtra("projectId", ((TackBean) (tackbean)).getProjectId());
        intent.putExtra("projectType", ((TackBean) dialog.lvDatas.get(i - 1)).getProjectType());
        // The current keyword, area and owner filters go along with the project, with the "全部"
        // defaults left unset.
        TakeChannelBean takechannelbean = new TakeChannelBean();
        takechannelbean.setKeyword(dialog.searchContentEt.getText().toString());
        if (!(dialog.areaTv.getText().toString()).equals("全部地区"))
            takechannelbean.setArea(dialog.areaTv.getText().toString());
        if (!(dialog.danweiTv.getText().toString()).equals("全部业主"))
            takechannelbean.setBidder(dialog.danweiTv.getText().toString());
        intent.putExtra("bean", takechannelbean);
        dialog.context.startActivity(intent);
    }
}

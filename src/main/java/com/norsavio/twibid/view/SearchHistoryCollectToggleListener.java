package com.norsavio.twibid.view;

import com.norsavio.twibid.adapter.TackAdapter;
import com.norsavio.twibid.model.TackBean;

class SearchHistoryCollectToggleListener implements TackAdapter.TackActionListener {
	final SearchHistoryDialog dialog;

	SearchHistoryCollectToggleListener(SearchHistoryDialog dialog1) {
		dialog = dialog1;
	}

	/**
	 * The next step is chosen from the local database, not from the row's hc field, so the
	 * database decides the toggle.
	 */
	public void onCollectClick(int i) {
		TackBean tackbean = (TackBean) dialog.lvDatas.get(i);
		if (dialog.dbHelper.isCollectDataExist(tackbean.getId()))
			dialog.postDeleteCollect(tackbean.getId(), i);
		else
			dialog.postCollect(tackbean.getId(), i, tackbean.getProjectName(), tackbean.getTime());
	}
}

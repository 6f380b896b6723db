/*
 * Connects the pull-to-refresh list to the dialog's paging.
 */
package com.norsavio.twibid.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final SearchHistoryDialog dialog;

    SearchRefreshListener(SearchHistoryDialog historyDialog) {
        dialog = historyDialog;
    }

    /**
     * Pulling down reloads from page 1, which clears the list when the reply arrives.
     */
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        dialog.page = 1;
        dialog.postSearch();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling up requests the next page; SearchResponseHandler steps page back by one if that
        // load fails.
        dialog.page = 1 + dialog.page;
        dialog.postSearch();
    }
}

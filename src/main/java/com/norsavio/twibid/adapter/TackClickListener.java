/*
 * Forwards a tap on a row's collect icon to the owning TackAdapter's TackActionListener, passing
 * the position captured when that row was bound.
 */
package com.norsavio.twibid.adapter;

import android.view.View;

class TackClickListener implements View.OnClickListener {
    final TackAdapter owner;
    private final int position;

    TackClickListener(TackAdapter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onCollectClick(position);
    }
}

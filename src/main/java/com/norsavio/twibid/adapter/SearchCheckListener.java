/*
 * Keeps a grid cell's holder in step with its checkbox. When the owning SearchGridAdapter is in
 * multi-choice mode and not busy binding, it also reports the cell's position and new state to the
 * adapter's listener.
 */
package com.norsavio.twibid.adapter;

import android.widget.CompoundButton;

class SearchCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SearchGridAdapter owner;
    private final SearchGridAdapter.CheckHolder holder;
    private final int position;

    SearchCheckListener(SearchGridAdapter owner, SearchGridAdapter.CheckHolder holder, int position) {
        super();
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.checked = isChecked;
        // getView clears callbackEnabled while it sets the box from the selected string, so those
        // programmatic changes are not reported as user toggles.
        if (owner.multiChoice && owner.callbackEnabled)
            owner.listener.onGvItemClick(position, isChecked);
    }
}

/*
 * Mirrors a tag checkbox's state into its TagHolder. If the owning TagGridAdapter allows multiple
 * choice and is not busy binding, it reports the position and new state to the shared
 * OnGridItemClickListener.
 */
package com.norsavio.twibid.adapter;

import android.widget.CompoundButton;

class TagCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TagGridAdapter owner;
    private final TagGridAdapter.TagHolder holder;
    private final int position;

    TagCheckListener(TagGridAdapter owner, TagGridAdapter.TagHolder holder, int position) {
        super();
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.checked = isChecked;
        // getView clears callbackEnabled while it resets the box, so that reset is not reported.
        if (owner.multiChoice && owner.callbackEnabled)
            owner.listener.onGvItemClick(position, isChecked);
    }
}

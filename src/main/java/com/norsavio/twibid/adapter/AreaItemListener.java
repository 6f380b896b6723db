/*
 * Bridges one area's grid to the area adapter's listener: the clicked grid position is looked up
 * in that area's sub-entry list, and the string found is passed with its checked state to
 * onAreaToggled.
 */
package com.norsavio.twibid.adapter;

import com.norsavio.twibid.model.AreaBean;

class AreaItemListener implements SearchGridAdapter.OnGridItemClickListener {
    final AreaAdapter owner;
    private final AreaBean area;

    AreaItemListener(AreaAdapter owner, AreaBean area) {
        super();
        this.owner = owner;
        this.area = area;
    }

    @Override
    public void onGvItemClick(int position, boolean checked) {
        owner.listener.onAreaToggled(area.getArea_data().get(position), checked);
    }
}

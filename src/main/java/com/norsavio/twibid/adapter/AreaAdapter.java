/*
 * Renders a list of areas where each row shows the area name as a heading above a nested
 * SearchGridAdapter grid of that area's sub-entries in multi-choice mode. Each grid reports clicks
 * through an AreaItemListener bound to the row's AreaBean. That listener turns the clicked grid
 * position back into a sub-entry string and passes it to the AreaSelectListener given at
 * construction.
 */
package com.norsavio.twibid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.model.AreaBean;
import com.norsavio.twibid.view.WholeGridView;

import java.util.List;

public class AreaAdapter extends DataAdapter<AreaBean> {
	private String filter = "";
	private String selected;
	/**
	 * Package-visible so AreaItemListener can reach it when a grid item is toggled.
	 */
	AreaSelectListener listener;

	public interface AreaSelectListener {
		public void onAreaToggled(String area, boolean checked);
	}

	public AreaAdapter(Context context,
			com.nostra13.universalimageloader.core.ImageLoader imageLoader,
			List<AreaBean> data, AreaSelectListener listener, String selected) {
		super(context, imageLoader, data);
		this.listener = listener;
		this.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_classtype, null);
			AreaHolder holder = new AreaHolder(convertView);
			convertView.setTag(holder);
		}
		AreaHolder holder = (AreaHolder) convertView.getTag();
		AreaBean bean = data.get(position);
		holder.title.setText(bean.getArea() + ":");

		// A new grid adapter is built on every bind, so a recycled row takes the current area's
		// entries. The current filter string fills the grid's selected argument, and multiChoice
		// is true, which is what lets SearchCheckListener forward toggles at all.
		SearchGridAdapter gridAdapter = new SearchGridAdapter(context,
				imageLoader, bean.getArea_data(), new AreaItemListener(
						this, bean), filter, true);
		holder.grid.setAdapter(gridAdapter);
		return convertView;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	private class AreaHolder {
		private TextView title;
		private WholeGridView grid;

		public AreaHolder(View view) {
			title = (TextView) view.findViewById(R.id.item_classtype_title);
			grid = (WholeGridView) view.findViewById(R.id.classtype_gridview);
			view.setTag(this);
		}
	}

}

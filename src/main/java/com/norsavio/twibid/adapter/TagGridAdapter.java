/*
 * Binds string labels to checkboxes and marks one checked when an item of the comma-split selected
 * string equals the label exactly. The split array is built in the constructor and rebuilt in
 * setSelected. Each getView clears the box and then searches the array, with callbacks suppressed
 * through callbackEnabled.
 */
package com.norsavio.twibid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.norsavio.twibid.R;

import java.util.List;

public class TagGridAdapter extends DataAdapter<String> {
	private String filter = "";
	/**
	 * Derived from selected by splitting on commas: "A,B" gives {"A","B"}, and ",A,B" gives
	 * {"","A","B"}, where the empty entry can match only an empty label.
	 */
	private String[] selectedItems;

	class TagHolder {
		private CheckBox checkBox;
		boolean checked;

		public TagHolder(View view, boolean checked) {
			checkBox = (CheckBox) view.findViewById(R.id.item_search_bt);
			this.checked = checked;
			view.setTag(this);
		}
	}

	SearchGridAdapter.OnGridItemClickListener listener;
	private String selected;
	boolean multiChoice = false;

	public TagGridAdapter(Context context,
			com.nostra13.universalimageloader.core.ImageLoader imageLoader,
			List<String> data, SearchGridAdapter.OnGridItemClickListener listener,
			String selected, boolean multiChoice) {
		super(context, imageLoader, data);
		this.listener = listener;
		this.selected = selected;
		this.multiChoice = multiChoice;
		// A null selected throws NullPointerException here.
		selectedItems = selected.split(",");
	}

	boolean callbackEnabled = true;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_search_gv, null);
			new TagHolder(convertView, false);
		}
		TagHolder holder = (TagHolder) convertView.getTag();
		holder.checkBox.setText(data.get(position));
		holder.checkBox.setOnCheckedChangeListener(new TagCheckListener(this,holder, position));
		holder.checkBox.setChecked(holder.checked);

		callbackEnabled = false;
		// Clearing first means a recycled cell checked for another label stays unchecked unless
		// this label matches.
		holder.checkBox.setChecked(false);
		for (String item : selectedItems) {
			if (item.equals(data.get(position))) {
				holder.checkBox.setChecked(true);
				break;
			}
		}
		callbackEnabled = true;

		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * Keeps selected and selectedItems in step; cells show the change on their next bind.
	 */
	public void setSelected(String selected) {
		this.selected = selected;
		this.selectedItems = selected.split(",");
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

}

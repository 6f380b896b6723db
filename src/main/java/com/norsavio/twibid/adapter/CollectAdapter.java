/*
 * Binds collected TackBean items to rows of icon, title and date, reusing the CollectHolder stored
 * as each row's tag. Titles containing "font" are parsed as HTML so that embedded font markup
 * renders styled; other titles are shown as plain text.
 */
package com.norsavio.twibid.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.util.StringUtil;

import java.util.List;

public class CollectAdapter extends DataAdapter<TackBean>{

	public CollectAdapter(Context context,
			com.nostra13.universalimageloader.core.ImageLoader imageLoader, List<TackBean> data) {
		super(context, imageLoader, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_collect, null);
			CollectHolder holder = new CollectHolder((ImageView) convertView.findViewById(R.id.collect_icon),
				(TextView) convertView.findViewById(R.id.collect_title),
				(TextView) convertView.findViewById(R.id.collect_date));
			convertView.setTag(holder);
		}
		CollectHolder holder = (CollectHolder) convertView.getTag();
		TackBean bean = data.get(position);
		RequestUtils.loadImage(context, holder.icon, bean.getLogo());
		// An empty or null name, or one without "font", is set as plain text; a name holding a
		// font tag such as a colored span goes through Html.fromHtml instead.
		if(bean == null || StringUtil.isEmptyOrNull(bean.getProjectName()) || !bean.getProjectName().contains("font")) {
			holder.title.setText(bean.getProjectName());
		}else{
			holder.title.setText(Html.fromHtml(bean.getProjectName()));
		}
		// getTime must hold a decimal long, because Long.valueOf throws NumberFormatException out
		// of getView for any other text.
		holder.date.setText(RequestUtils.formatTime(Long.valueOf(bean.getTime())));
		convertView.setTag(holder);
		return convertView;
	}
	
	private class CollectHolder{
		private ImageView icon;
		private TextView title,date;
		public CollectHolder(ImageView icon,TextView title,TextView date){
			this.icon = icon;
			this.title = title;
			this.date = date;
		}
	}

}

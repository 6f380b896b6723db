/*
 * Binds system messages to rows of title, shortened details, date and sender, reusing the
 * SysMsgHolder tagged on each row. The holder lives in a field that every getView call reassigns,
 * so it refers only to the row currently being bound.
 */
package com.norsavio.twibid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.model.SysMsgBean;
import com.syvolio.android.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class SysMsgAdapter extends DataAdapter<SysMsgBean>{

	SysMsgHolder holder;

	public SysMsgAdapter(Context context, com.nostra13.universalimageloader.core.ImageLoader imageLoader,
			List<SysMsgBean> data) {
		super(context, imageLoader, data);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new SysMsgHolder();
			convertView = inflater.inflate(R.layout.item_sysmsg_list, null);
			holder.title = (TextView) convertView.findViewById(R.id.sysmsg_title);
			holder.content = (TextView) convertView.findViewById(R.id.sysmsg_content);
			holder.date = (TextView) convertView.findViewById(R.id.sysmsg_date);
			holder.sender = (TextView) convertView.findViewById(R.id.sysmsg_sender);
			convertView.setTag(holder);
		}else{
			holder = (SysMsgHolder) convertView.getTag();
		}
		SysMsgBean bean = getData().get(position);
		holder.title.setText(bean.getTitle());
		//加入省略
		String content = bean.getDetails();
		// Longer text is cut and marked: 60 characters become the first 47 plus "...", 50 in all.
		// Text of 47 or fewer characters is kept, and the two-line end ellipsis below still clips
		// long wrapped text.
		if(content.length() > 47){
			content = content.substring(0, 47) + "...";
		}
		holder.content.setText(content);
		holder.content.setEllipsize(TextUtils.TruncateAt.END);
		holder.content.setMaxLines(2);
		// Date(long) reads getTime as milliseconds since the epoch, which is then shown as
		// year/month/day.
		holder.date.setText(DateUtils.formatDate(new Date(bean.getTime()), "yyyy/MM/dd"));
		holder.sender.setText(bean.getSender());
		
		return convertView;
	}
	
	private class SysMsgHolder{
		private TextView title,content,date,sender;
	}


}

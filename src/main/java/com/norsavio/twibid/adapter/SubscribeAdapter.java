/*
 * Renders a home list in which position 0 is a stats header and the remaining entries are
 * subscription rows. notifyDataSetChanged strips every bean whose type is null and inserts a new
 * SubscribeBean at index 0 to stand for the header. The header shows four counters from
 * HomeStatsProvider and opens the search history dialog through SubscribeClickListener. Other rows
 * are inflated anew on each call and filled according to type "0", "2" or "1", and any exception
 * while binding is printed, with the possibly unfilled view returned.
 */
package com.norsavio.twibid.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.model.SubscribeBean;
import com.norsavio.twibid.util.HomeStatsProvider;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.util.StringUtil;
import com.norsavio.twibid.view.SearchHistoryDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SubscribeAdapter extends DataAdapter<SubscribeBean> {
	HomeStatsProvider statsProvider;
	SearchHistoryDialog historyDialog;

	public SubscribeAdapter(Context context, com.nostra13.universalimageloader.core.ImageLoader imageLoader,
			List<SubscribeBean> data, HomeStatsProvider statsProvider,
			SearchHistoryDialog dialog) {
		super(context, imageLoader, data);
		this.statsProvider = statsProvider;
		this.historyDialog = dialog;
	}

	@Override
	public boolean isEnabled(int position) {
		// Position 0 holds the header placeholder, so it never takes clicks.
		if (position == 0) {
			return false;
		}
		return super.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			SubscribeBean bean = data.get(position);

			// A null type marks the header entry.
			if (bean.getType() == null) {
				convertView = View.inflate(context, R.layout.home_top, null);
				try {
					// Stats are reloaded on every header bind; a failure is caught, and the
					// inflated header is still returned with whatever labels were already set.
					HashMap<String, String> stats = statsProvider.loadStats();
					TextView post = (TextView) convertView
							.findViewById(R.id.home_post);
					// A key missing from the map shows as the text null, because string
					// concatenation renders a null value that way.
					post.setText(" 最新招标公告："
							+ stats.get("post_count"));
					TextView publics = (TextView) convertView
							.findViewById(R.id.home_publics);
					publics.setText(" 最新中标公示："
							+ stats.get("publics_count"));

					TextView sub = (TextView) convertView
							.findViewById(R.id.home_sub);
					sub.setText(" 我的订阅：" + stats.get("sub_count"));
					TextView msg = (TextView) convertView
							.findViewById(R.id.home_msg);
					msg.setText(" 我的跟踪：" + stats.get("msg_count"));

					convertView.findViewById(R.id.newprogitem)
							.setOnClickListener(new SubscribeClickListener(this));
				} catch (Exception e) {
					e.printStackTrace();
				}

				return convertView;
			} else {

				// convertView is ignored and a row is inflated on every call, so no holder is ever
				// stored as a tag.
				SubscribeHolder holder = new SubscribeHolder();
				convertView = View.inflate(context.getApplicationContext(),
						R.layout.item_newslist, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.news_icon);
				holder.title = (TextView) convertView
						.findViewById(R.id.news_title);
				holder.content = (TextView) convertView
						.findViewById(R.id.news_content);
				holder.count = (TextView) convertView
						.findViewById(R.id.news_count);
				holder.date = (TextView) convertView
						.findViewById(R.id.news_date);
				holder.content.setVisibility(View.VISIBLE);

				// Type "0" uses a fixed icon and the name as title, with the latest project name
				// as content or a placeholder when that name is empty.
				if ("0".equals(bean.getType())) {
					holder.icon.setImageResource(R.drawable.icon_takechannel);

					holder.title.setText(bean.getName());

					// Counts above 99 are capped: 150 shows "99+" and 42 shows "42", while zero or
					// less hides the badge.
					if (bean.getCount() > 0) {
						String count = bean.getCount() > 99 ? "99+" : (bean
								.getCount() + "");
						holder.count.setText(count);
						holder.count.setVisibility(View.VISIBLE);
					} else {
						holder.count.setVisibility(View.GONE);
					}

					if (!StringUtil.isEmptyOrNull(bean.getProjectName())) {
						if (bean.getProjectName().contains("font")) {
							holder.content.setText(Html.fromHtml(bean
									.getProjectName()));// 标题
						} else {
							holder.content.setText(bean.getProjectName());// 标题
						}
					} else {
						holder.content.setText("暂无最新数据");
					}
					holder.date.setText(RequestUtils.formatTime(bean.getTime()));// 时间
				}
				else if ("2".equals(bean.getType())) {
					// Type "2" loads its logo remotely and shows the badge only when it has both a
					// positive count and a project name.
					RequestUtils.loadImage(context, holder.icon,
							bean.getLogo());
					holder.title.setText(bean.getName());
					if (StringUtil.isEmptyOrNull(bean.getProjectName())) {
						holder.content.setText("暂无最新数据");
					} else {
						if (bean.getProjectName().contains("font")) {
							holder.content.setText(Html.fromHtml(bean
									.getProjectName()));// 标题
						} else {
							holder.content.setText(bean.getProjectName());// 标题
						}
					}

					if (bean.getCount() > 0) {
						String count = bean.getCount() > 99 ? "99+" : (bean
								.getCount() + "");
						holder.count.setText(count);
						holder.count.setVisibility(View.VISIBLE);
						// This overrides the VISIBLE set just above: count 5 with an empty project
						// name ends with no badge.
						if (StringUtil.isEmptyOrNull(bean.getProjectName())) {
							holder.count.setVisibility(View.GONE);
						} else {
							holder.count.setVisibility(View.VISIBLE);
						}
					} else {
						holder.count.setVisibility(View.GONE);
					}
					holder.date.setText(RequestUtils.formatTime(bean.getTime()));// 时间
				}
				else if ("1".equals(bean.getType())) {
					// Type "1" uses the project name itself as the title and hides the content
					// line.
					RequestUtils.loadImage(context, holder.icon,
							bean.getLogo());
					holder.title.setText(bean.getProjectName());

					holder.date.setText(RequestUtils.formatTime(bean.getTime()));
					
					//只显示标题
					holder.content.setVisibility(View.GONE);

					if (bean.getCount() > 0) {
						String count = bean.getCount() > 99 ? "99+" : (bean
								.getCount() + "");
						holder.count.setText(count);
						holder.count.setVisibility(View.VISIBLE);
					} else {
						holder.count.setVisibility(View.GONE);
					}
				}else{
					// Any other type keeps only the inflated layout, with content visible and the
					// badge hidden.
					holder.count.setVisibility(View.GONE);
				}
				return convertView;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	private class SubscribeHolder {
		private ImageView icon;
		private TextView title, content, count, date;
	}

	@Override
	public void notifyDataSetChanged() {
		// 重置第一条数据为空
		Iterator<SubscribeBean> it = getData().iterator();
		// Removing through the iterator avoids ConcurrentModificationException; without this pass,
		// each notify would stack another placeholder on top of the old one.
		while (it.hasNext()) {
			if (it.next().getType() == null) {
				it.remove();
			}
		}
		// Repeated calls keep a single placeholder only if a new bean's type is null, since that
		// is what the loop above removes.
		getData().add(0, new SubscribeBean());
		super.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null for every position, so a bean cannot be obtained through getItem; getData
		// holds them.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the row id.
		return arg0;
	}


}

// Stands in for the app server's userService and projectService methods: every reply is computed from the server's state and the request.
package com.norsavio.twibid.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class StubServices {

	static final int SHARE_REWARD = 10;
	static final int REWARDED_SHARES_PER_DAY = 5;
	static final long MINUTE = 60 * 1000L, DAY = 24 * 60 * MINUTE;
	static final Map<String, String> TYPE_NAMES = Map.of("0", "招标公告", "1", "澄清/变更", "2", "中标公示", "9", "其他");

	/** The data file stubserver/data.json; times are minutes before the server started. */
	static class Data {
		List<Area> areas;
		List<String> bidder;
		Map<String, String> agencies, system;
		List<Channel> channels;
		List<Project> projects;
	}

	static class Area {
		String area;
		List<String> area_data;
	}

	static class Project {
		String id, projectType, projectName, bidder, area, orgCompany, projectNo, linkMan, telephone, email, projectStatus,
				projectIntro;
		long minutesAgo, time;
	}

	static class Channel {
		String id, name, logo;
		List<Message> messages;
	}

	static class Message {
		String id, title, details, sender;
		long minutesAgo, time;
	}

	private final StubServer server;
	private final Data data;
	private final Random random = new Random();
	private int nextSubscribeId = 1;

	StubServices(StubServer server, Data data) {
		this.server = server;
		this.data = data;
		for (Project p : data.projects) {
			p.time = server.startedAt - p.minutesAgo * MINUTE;
		}
		data.projects.sort((a, b) -> Long.compare(b.time, a.time));
		for (Channel c : data.channels) {
			for (Message m : c.messages) {
				m.time = server.startedAt - m.minutesAgo * MINUTE;
			}
			c.messages.sort((a, b) -> Long.compare(b.time, a.time));
		}
	}

	/** Answers "service/method" for the caller named by user.tel; null for an unknown method. */
	Object call(String method, Map<String, String> user, Map<String, String> init) {
		String tel = user.get("tel");
		StubUser u = tel == null ? null : server.users.get(tel);
		switch (method) {
		case "userService/login":
			if (u == null) return fail("该手机号尚未注册");
			if (!u.password.equalsIgnoreCase(text(user, "password"))) return fail("密码错误");
			return ok("登录成功", row("invitationCode", u.invitationCode, "account", u.account));
		case "userService/register": // the registration page's call
			if (u != null) return fail("该手机号已注册");
			if (!codeMatches(tel, user)) return fail("验证码错误");
			if (text(user, "password").isEmpty()) return fail("密码不能为空");
			server.addUser(tel, user.get("password"));
			return ok("注册成功", null);
		case "userService/resetPassword": // the password reset page's call
			if (u == null) return fail("该手机号尚未注册");
			if (!codeMatches(tel, user)) return fail("验证码错误");
			if (text(user, "password").isEmpty()) return fail("密码不能为空");
			u.password = StubServer.md5(user.get("password"));
			return ok("密码已重置", null);
		case "userService/getCode": {
			if (text(user, "tel").isEmpty()) return fail("手机号不能为空");
			String code = String.format("%06d", random.nextInt(1000000));
			server.codes.put(tel, code);
			System.out.println("[StubServer] SMS code for " + tel + ": " + code);
			return ok("验证码已发送", null);
		}
		case "userService/verificationCode":
			return codeMatches(tel, user) ? ok("验证成功", null) : fail("验证码错误");
		case "projectService/getSystemZL": {
			Map<String, Object> datas = row("areas", data.areas, "bidder", data.bidder);
			data.system.forEach((k, v) -> datas.put(k, v.replace("{server}", server.url())));
			return ok("获取成功", datas);
		}
		case "projectService/searchProjectPlus":
			return search(u, user, init);
		case "projectService/getDetailMessage":
			return detail(u, user.get("projectId"));
		case "projectService/getSystemMessageDetail":
			for (Channel c : data.channels) {
				for (Message m : c.messages) {
					if (m.id.equals(user.get("id"))) return ok("获取成功", message(m));
				}
			}
			return fail("消息不存在");
		}
		if (u == null) return fail("请先登录");
		switch (method) {
		case "userService/modifyPassword":
			if (text(user, "password").isEmpty()) return fail("密码不能为空");
			u.password = StubServer.md5(user.get("password"));
			return ok("密码修改成功", null);
		case "userService/getUserMessage": {
			Map<String, Object> reply = ok("获取成功", row("tel", u.tel, "name", u.name, "realName", u.realName,
					"companyName", u.companyName, "email", u.email, "headImage", u.headImage, "account", u.account));
			reply.put("suplusCount", String.valueOf(rewardedSharesLeft(u)));
			return reply;
		}
		case "userService/setPersonMessage":
			u.email = text(user, "email");
			u.companyName = text(user, "companyName");
			u.realName = text(user, "realName");
			u.name = text(user, "name");
			return ok("保存成功", null);
		case "userService/feedBack":
			if (text(user, "message").trim().isEmpty()) return fail("反馈内容不能为空");
			u.feedback.add(user.get("message"));
			return ok("感谢您的反馈", null);
		case "userService/userShareMessage": {
			boolean rewarded = rewardedSharesLeft(u) > 0;
			StubUser.Share share = new StubUser.Share();
			share.shareType = user.get("shareType");
			share.shareContent = user.get("shareContent");
			share.time = System.currentTimeMillis();
			u.shares.add(share);
			if (rewarded) u.account += SHARE_REWARD;
			return ok(rewarded ? "分享成功，获得" + SHARE_REWARD + "推币" : "分享成功", null);
		}
		case "projectService/createOrupdateSubscrbe":
			return saveSubscription(u, user);
		case "projectService/deleteSubscribe":
			if (u.subscriptions.remove(text(user, "subscribeId")) == null) return fail("订阅器不存在");
			return ok("删除成功", null);
		case "projectService/getSubscribeList": {
			if (u.subscriptions.isEmpty()) return fail("您尚未创建订阅器");
			List<Object> list = new ArrayList<Object>();
			for (StubUser.Subscription s : u.subscriptions.values()) {
				List<Project> found = matches(s);
				list.add(row("id", s.id, "name", name(s), "keyword", s.keyword, "area", s.area, "bidder", s.bidder,
						"bidCompany", s.bidCompany, "createDate", s.createDate,
						"time", found.isEmpty() ? s.createDate : found.get(0).time, "isNotice", "1",
						"isSenior", s.area.isEmpty() && s.bidder.isEmpty() && s.bidCompany.isEmpty() ? "0" : "1",
						"userId", u.tel, "logo", ""));
			}
			return ok("获取成功", list);
		}
		case "projectService/getProjectListBySubcribe": {
			StubUser.Subscription s = u.subscriptions.get(text(user, "subscribeId"));
			if (s == null) return fail("订阅器不存在");
			List<Object> list = new ArrayList<Object>();
			for (Project p : page(matches(s), init)) list.add(tack(u, p));
			return list.isEmpty() ? fail("根据订阅器查询项目失败") : ok("获取成功", list);
		}
		case "projectService/addProjectTrack": {
			String id = text(user, "projectId");
			if (u.tracks.containsKey(id)) return fail("项目已跟踪");
			Project p = project(id);
			if (p == null) return fail("项目不存在");
			StubUser.Track t = new StubUser.Track();
			t.projectId = id;
			t.projectType = p.projectType;
			t.projectName = p.projectName;
			t.time = String.valueOf(p.time);
			t.bidder = p.bidder;
			u.tracks.put(id, t);
			return ok("跟踪成功", null);
		}
		case "projectService/deleteProjectTrack":
			if (u.tracks.remove(text(user, "projectId")) == null) return fail("项目未跟踪");
			return ok("取消跟踪成功", null);
		case "projectService/getProjectTrackList": {
			List<StubUser.Track> tracks = new ArrayList<StubUser.Track>(u.tracks.values());
			Collections.reverse(tracks);
			List<Object> list = new ArrayList<Object>();
			for (StubUser.Track t : page(tracks, init)) {
				list.add(row("id", t.projectId, "projectId", t.projectId, "projectName", t.projectName, "projectType",
						t.projectType, "time", t.time, "bidder", t.bidder, "logo", "", "isHc", "1"));
			}
			Map<String, Object> reply = ok("获取成功", list);
			reply.put("totalCount", String.valueOf(tracks.size()));
			return reply;
		}
		case "projectService/getBidMessage":
			return home(u, init);
		case "projectService/checkBidMessage":
			if ("1".equals(user.get("isSucess"))) {
				long now = System.currentTimeMillis();
				u.subscriptions.values().forEach(s -> s.seen = now);
				u.tracks.values().forEach(t -> t.seen = now);
				data.channels.forEach(c -> u.channelSeen.put(c.id, now));
			}
			return ok("操作成功", null);
		case "projectService/getSystemMessageList": {
			List<Message> messages = new ArrayList<Message>();
			for (Channel c : data.channels) {
				if (user.get("id") == null || c.id.equals(user.get("id")) || channel(user.get("id")) == null) {
					messages.addAll(c.messages);
					u.channelSeen.put(c.id, System.currentTimeMillis());
				}
			}
			messages.sort((a, b) -> Long.compare(b.time, a.time));
			List<Object> list = new ArrayList<Object>();
			for (Message m : page(messages, init)) list.add(message(m));
			return ok("获取成功", list);
		}
		}
		return null;
	}

	/** The home rows: counters (type 3), subscriptions (0), tracked projects with news (1), message channels (2). */
	private Object home(StubUser u, Map<String, String> init) {
		long now = System.currentTimeMillis();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		int subCount = 0, messageCount = 0;
		for (StubUser.Subscription s : u.subscriptions.values()) {
			List<Project> found = matches(s);
			int count = countAfter(found, s.seen);
			subCount += count;
			rows.add(row("type", "0", "id", s.id, "name", name(s), "keyword", s.keyword, "area", s.area, "bidder",
					s.bidder, "bidCompany", s.bidCompany, "count", count,
					"projectName", found.isEmpty() ? null : found.get(0).projectName,
					"projectType", found.isEmpty() ? null : found.get(0).projectType,
					"time", found.isEmpty() ? s.createDate : found.get(0).time));
		}
		for (StubUser.Track t : u.tracks.values()) {
			List<Project> news = new ArrayList<Project>();
			for (Project p : data.projects) {
				if (p.bidder.equals(t.bidder) && !p.id.equals(t.projectId) && p.time > t.seen
						&& p.time > Long.parseLong(t.time)) news.add(p);
			}
			messageCount += news.size(); // the home header shows it as "我的跟踪"
			if (!news.isEmpty()) {
				rows.add(row("type", "1", "id", t.projectId, "projectName", t.projectName, "projectType", t.projectType,
						"count", news.size(), "time", news.get(0).time, "logo", ""));
			}
		}
		for (Channel c : data.channels) {
			int count = 0;
			for (Message m : c.messages) {
				if (m.time > u.channelSeen.getOrDefault(c.id, 0L)) count++;
			}
			rows.add(row("type", "2", "id", c.id, "name", c.name, "logo", c.logo, "count", count,
					"projectName", c.messages.get(0).title, "time", c.messages.get(0).time));
		}
		List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>(page(rows, init));
		if (pageNo(init) == 1) {
			int posts = 0, publicity = 0;
			for (Project p : data.projects) {
				if (p.time > now - DAY && "0".equals(p.projectType)) posts++;
				if (p.time > now - DAY && "2".equals(p.projectType)) publicity++;
			}
			datas.add(0, row("type", "3", "postCount", String.valueOf(posts), "publicity", String.valueOf(publicity),
					"subCount", String.valueOf(subCount), "messageCount", String.valueOf(messageCount)));
		}
		return ok("获取成功", datas);
	}

	private Object search(StubUser u, Map<String, String> user, Map<String, String> init) {
		String time = text(user, "searchTime");
		long days = "1".equals(time) ? 7 : "2".equals(time) ? 30 : "3".equals(time) ? 90 : "4".equals(time) ? 365 : 0;
		List<Project> found = new ArrayList<Project>();
		for (Project p : data.projects) {
			if (matches(p, text(user, "keyword"), text(user, "area"), text(user, "bidder"), "")
					&& (text(user, "projectType").isEmpty() || p.projectType.equals(user.get("projectType")))
					&& (days == 0 || p.time > System.currentTimeMillis() - days * DAY)) found.add(p);
		}
		List<Object> list = new ArrayList<Object>();
		for (Project p : page(found, init)) list.add(tack(u, p));
		Map<String, Object> reply = ok("获取成功", list);
		reply.put("totalCount", String.valueOf(found.size()));
		return reply;
	}

	private Object saveSubscription(StubUser u, Map<String, String> user) {
		StubUser.Subscription s;
		if ("1".equals(user.get("operType"))) {
			s = u.subscriptions.get(text(user, "subscribeId"));
			if (s == null) return fail("订阅器不存在");
		} else {
			s = new StubUser.Subscription();
			s.id = String.valueOf(nextSubscribeId++);
			s.createDate = System.currentTimeMillis();
		}
		if (text(user, "keyword").trim().isEmpty()) return fail("关键词不能为空");
		s.keyword = user.get("keyword").trim();
		s.area = text(user, "area");
		s.bidder = text(user, "bidder");
		s.bidCompany = text(user, "bidCompany");
		s.seen = 0;
		u.subscriptions.put(s.id, s);
		Map<String, Object> reply = ok("保存成功", null);
		reply.put("subscribeId", s.id);
		return reply;
	}

	private Object detail(StubUser u, String projectId) {
		Project p = project(projectId);
		if (p == null) return fail("项目不存在");
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Map<String, Object> d = row("id", p.id, "projectId", p.id, "projectName", p.projectName, "projectType",
				p.projectType, "projectTypeName", TYPE_NAMES.get(p.projectType), "time", String.valueOf(p.time),
				"publishdate", day.format(new Date(p.time)), "bidder", p.bidder, "mainSiteName", p.bidder,
				"projectArea", p.area, "orgCompany", p.orgCompany, "projectNo", p.projectNo,
				"bidProxyAddress", data.agencies.get(p.orgCompany), "linkMan", p.linkMan, "telephone", p.telephone,
				"fax", p.telephone, "email", p.email, "fileBuyStartDate", day.format(new Date(p.time)),
				"fileBuyEndDate", day.format(new Date(p.time + 7 * DAY)),
				"projectOpenDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(p.time + 20 * DAY)),
				"projectStatus", p.projectStatus, "projectIntro", p.projectIntro, "data", p.orgCompany,
				"isHC", u != null && u.tracks.containsKey(p.id) ? "1" : "0");
		List<Object> related = new ArrayList<Object>();
		for (Project r : data.projects) {
			if (r.bidder.equals(p.bidder) && !r.id.equals(p.id)) {
				related.add(row("id", r.id, "projectId", r.id, "projectName", r.projectName, "projectType",
						r.projectType, "time", String.valueOf(r.time), "bidder", r.bidder));
			}
		}
		d.put("relationProject", related);
		return ok("获取成功", d);
	}

	/** A project as the lists show it (TackBean). */
	private Map<String, Object> tack(StubUser u, Project p) {
		return row("id", p.id, "projectId", p.id, "projectName", p.projectName, "projectType", p.projectType,
				"time", String.valueOf(p.time), "bidder", p.bidder, "area", p.area, "logo", "",
				"isHc", u != null && u.tracks.containsKey(p.id) ? "1" : "0");
	}

	private static Map<String, Object> message(Message m) {
		return row("id", m.id, "title", m.title, "details", m.details, "time", m.time, "sender", m.sender);
	}

	private List<Project> matches(StubUser.Subscription s) {
		List<Project> found = new ArrayList<Project>();
		for (Project p : data.projects) {
			if (matches(p, s.keyword, s.area, s.bidder, s.bidCompany)) found.add(p);
		}
		return found;
	}

	/** The name holds every keyword word; the area and owner are among the listed ones ("A,B"; a region stands for its provinces). */
	private boolean matches(Project p, String keyword, String area, String bidder, String bidCompany) {
		for (String word : keyword.trim().split("\\s+")) {
			if (!p.projectName.contains(word)) return false;
		}
		return listed(area, p.area) && listed(bidder, p.bidder) && p.orgCompany.contains(bidCompany);
	}

	private boolean listed(String list, String value) {
		if (list.trim().isEmpty()) return true;
		for (String item : list.split("[,，+]")) {
			if (item.trim().equals(value)) return true;
			for (Area a : data.areas) {
				if (a.area.equals(item.trim()) && a.area_data.contains(value)) return true;
			}
		}
		return false;
	}

	private static String name(StubUser.Subscription s) {
		StringBuilder name = new StringBuilder(s.keyword);
		for (String part : new String[] { s.area, s.bidder, s.bidCompany }) {
			if (!part.isEmpty()) name.append('+').append(part);
		}
		return name.toString();
	}

	private static int countAfter(List<Project> projects, long seen) {
		int count = 0;
		for (Project p : projects) {
			if (p.time > seen) count++;
		}
		return count;
	}

	private int rewardedSharesLeft(StubUser u) {
		int today = 0;
		for (StubUser.Share s : u.shares) {
			if (s.time > System.currentTimeMillis() - DAY) today++;
		}
		return Math.max(0, REWARDED_SHARES_PER_DAY - today);
	}

	private boolean codeMatches(String tel, Map<String, String> user) {
		return server.codes.get(tel) != null && server.codes.get(tel).equals(user.get("code"));
	}

	private Project project(String id) {
		for (Project p : data.projects) {
			if (p.id.equals(id)) return p;
		}
		return null;
	}

	private Channel channel(String id) {
		for (Channel c : data.channels) {
			if (c.id.equals(id)) return c;
		}
		return null;
	}

	private static int pageNo(Map<String, String> init) {
		return init.get("pageNo") == null ? 1 : Integer.parseInt(init.get("pageNo"));
	}

	private static <T> List<T> page(List<T> list, Map<String, String> init) {
		int size = init.get("pageSize") == null ? 10 : Integer.parseInt(init.get("pageSize"));
		int from = Math.max(0, (pageNo(init) - 1) * size);
		return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
	}

	private static String text(Map<String, String> values, String key) {
		return values.get(key) == null ? "" : values.get(key);
	}

	static Map<String, Object> row(Object... keysAndValues) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			row.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return row;
	}

	private static Map<String, Object> ok(String message, Object datas) {
		Map<String, Object> reply = row("result", "1", "message", message);
		if (datas != null) reply.put("datas", datas);
		return reply;
	}

	private static Map<String, Object> fail(String message) {
		return row("result", "0", "message", message);
	}
}

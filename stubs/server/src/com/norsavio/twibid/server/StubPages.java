// Stands in for the app server's web pages (twibid-web/html5/page): registration, password reset, agreement, share rules, download.
package com.norsavio.twibid.server;

class StubPages {

	/** The page's HTML, or null when there is no such page. */
	static String page(String name, String invitationCode, StubServer server) {
		switch (name) {
		case "reg_one.jsp":
			return form("注册", "/userService/register", "register");
		case "back_password.jsp":
			return form("找回密码", "/userService/resetPassword", "resetPassword");
		case "agreement.jsp":
			return text("推标用户服务协议", "欢迎使用推标。注册即表示您同意本协议。",
					"推标为您提供招标、变更、中标公示等公开信息的订阅、搜索与跟踪服务，信息以发布单位的原文为准。",
					"您应妥善保管账号与密码，因您保管不善造成的损失由您自行承担。",
					"我们仅为提供服务而使用您的手机号与资料，不会向第三方出售。");
		case "share_rule.jsp":
			return text("分享规则", "将推标分享给好友（QQ、微信、朋友圈、微博或短信），分享成功即可获得推币奖励。",
					"每日前" + StubServices.REWARDED_SHARES_PER_DAY + "次分享，每次奖励" + StubServices.SHARE_REWARD
							+ "推币；超出次数的分享不再奖励。",
					"推币可在“我的账户”中查看。");
		case "download.jsp":
			return text("下载推标", "推标：电力行业招标信息随时掌握。", "请在应用市场搜索“推标”下载安装。",
					invitationCode == null ? "本页地址：" + server.url() + "/twibid-web/html5/page/download.jsp"
							: "您的好友邀请您使用推标，邀请码：" + invitationCode);
		}
		return null;
	}

	private static String text(String title, String... paragraphs) {
		StringBuilder html = new StringBuilder(head(title));
		for (String p : paragraphs) {
			html.append("<p>").append(p).append("</p>\n");
		}
		return html.append("</body></html>\n").toString();
	}

	private static String head(String title) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + title + "</title></head><body>\n<h3>" + title + "</h3>\n";
	}

	/**
	 * A form that asks the server for an SMS code, then sends phone, code and password to the given method; when the
	 * server agrees it hands phone and password to the app's bridge, window.minvoke.{bridge}(phone, password).
	 */
	private static String form(String title, String method, String bridge) {
		return head(title)
				+ "<p><input id=\"tel\" type=\"tel\" placeholder=\"手机号\"></p>\n"
				+ "<p><input id=\"code\" placeholder=\"验证码\"> <button id=\"getCode\" onclick=\"getCode()\">获取验证码</button></p>\n"
				+ "<p><input id=\"pwd\" type=\"password\" placeholder=\"密码\"></p>\n"
				+ "<p><button id=\"submit\" onclick=\"submitForm()\">" + title + "</button></p>\n<p id=\"msg\"></p>\n"
				+ "<script>\n"
				+ "function q(n){var m=new RegExp('[?&]'+n+'=([^&]*)').exec(location.search);"
				+ "return m?decodeURIComponent(m[1].replace(/\\+/g,' ')):null;}\n"
				+ "var api=q('apiAddress')||(location.protocol+'//'+location.host+'/twibid-rest/rest');\n"
				+ "var init=JSON.parse(q('Json')||'{}').initParam||{};\n"
				+ "function v(id){return document.getElementById(id).value;}\n"
				+ "function call(path,user,done){var x=new XMLHttpRequest();"
				+ "x.open('POST',api+path+'?Json='+encodeURIComponent(JSON.stringify({user:user,initParam:init})));"
				+ "x.onload=function(){var r=JSON.parse(x.responseText);document.getElementById('msg').innerText=r.message||'';"
				+ "if(r.result=='1'&&done)done();};x.send();}\n"
				+ "function getCode(){call('/userService/getCode',{tel:v('tel'),isCode:'0'});}\n"
				+ "function submitForm(){call('" + method + "',{tel:v('tel'),code:v('code'),password:v('pwd')},"
				+ "function(){window.minvoke." + bridge + "(v('tel'),v('pwd'));});}\n"
				+ "</script>\n</body></html>\n";
	}
}

package com.norsavio.twibid.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.norsavio.twibid.model.ParamsBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the server requests: the ParamsBean of the logged-in user, its "Json" form and the URL
 * that carries it; and the small display helpers the screens share.
 */
public class RequestUtils {

	/** The server's address, the one setting that every request and page URL is built on. */
	public static String serverUrl = "http://127.0.0.1:8080";

	/**
	 * Every request URL is serverUrl + REST_PATH + path. serverUrl is read at each call, so
	 * reassigning it affects later requests.
	 */
	public static final String REST_PATH = "/twibid-rest/rest";

	/** A request of the stored user: its phone in user.tel. */
	public static ParamsBean createParams(Context context) {
		ParamsBean bean = new ParamsBean();
		// A new provider on each call, so the phone is the one stored at call time.
		bean.getUser().put("tel", new HomeStatsProvider(context).getTel());
		return bean;
	}

	/** The client's description that login sends in initParam. */
	public static Map<String, String> getInitParams(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("platform", "android");
		try {
			// If the package lookup fails, "version" is left out and only "platform" is sent.
			map.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return map;
	}

	public static RequestParams buildRequest(ParamsBean bean) {
		RequestParams params = new RequestParams();
		// The parameter name "Json" must match the query key that buildUrl uses.
		params.put("Json", new Gson().toJson(bean));
		return params;
	}

	/** {server}/twibid-rest/rest{path}?Json=<the URL-encoded bean>. */
	public static String buildUrl(String path, ParamsBean bean) {
		try {
			// The field order follows declaration. Example: a tel of "1" gives
			// ?Json=%7B%22user%22%3A%7B%22tel%22%3A%221%22%7D%2C%22initParam%22%3A%7B%7D%7D. UTF-8
			// is a charset every Java platform must support.
			return serverUrl + REST_PATH + path + "?Json=" + URLEncoder.encode(new Gson().toJson(bean), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void loadImage(Context context, ImageView view, String url) {
		ImageLoader.getInstance().displayImage(url, view);
	}

	public static String formatTime(long time) {
		// A new format on each call, since SimpleDateFormat instances are not thread-safe. It uses
		// the device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}

	/** The project intro without its "招标范围：" paragraph: the detail that the page shows. */
	public static String extractDetail(String intro) {
		// The lazy .*? stops at the first </p>. "." does not match newlines, so a paragraph that
		// spans lines is kept.
		return intro == null ? null : intro.replaceAll("<p>招标范围：.*?</p>", "");
	}

	/** The text of the intro's "招标范围：" paragraph, or null. */
	public static String extractScope(String intro) {
		// A null intro is matched as "", which gives null.
		Matcher matcher = Pattern.compile("<p>招标范围：(.*?)</p>").matcher(intro == null ? "" : intro);
		// Only the first such paragraph's text is returned.
		return matcher.find() ? matcher.group(1) : null;
	}

	public static String highlight(String color, String text) {
		return "<font color=\"" + color + "\">" + text + "</font>";
	}
}

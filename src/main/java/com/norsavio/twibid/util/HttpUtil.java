package com.norsavio.twibid.util;

import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int SOCKET_TIMEOUT = 30000;

	private static HttpClient createHttpClient() {
		return new DefaultHttpClient();
	}

	/**
	 * 发送get请求
	 * @param urlWithNoArgs
	 * @param values
	 * @param isEncode 未使用
	 * @return
	 */
	public static String httpGet(String urlWithNoArgs, Map<String, String> values, boolean isEncode) throws IOException {

		HttpClient client = createHttpClient();
		StringBuilder builder = new StringBuilder(urlWithNoArgs);

		// Keys and values are appended without URL encoding, so characters such as '&', '=' or
		// spaces break the query string.
		if (values != null && values.keySet().size() > 0) {
			boolean firstLap = true;
			for (Map.Entry<String, String> entry : values.entrySet()) {
				if (firstLap) {
					builder.append("?" + entry.getKey() + "=" + entry.getValue());
					firstLap = false;
				} else {
					builder.append("&" + entry.getKey() + "=" + entry.getValue());
				}
			}
		}
		
		HttpGet get = new HttpGet(builder.toString());
		
		HttpResponse response;
		try {
			response = client.execute(get);

			int status = response.getStatusLine().getStatusCode();
			// Any status other than 200 is thrown and then caught below, so the caller gets ""
			// instead of an exception.
			if (status != 200) {
				throw new ClientProtocolException("Unexpected response status: "
						+ status);
			}

			return EntityUtils.toString(response.getEntity(), "UTF-8");

		} catch (Exception e1) {
			e1.printStackTrace();

		} finally {
			// Each call makes its own client, and its connection manager is shut down here
			// whatever the outcome.
			client.getConnectionManager().shutdown();
		}

		// "" is returned on every failure, so callers cannot tell an error apart from an empty
		// body.
		return "";
	}

	/**
	 * 发送post请求
	 * @param urlWithNoArgs
	 * @param values
	 * @param extraHeaders 未使用
	 * @param isEncode 未使用
	 * @return
	 */
	public static String httpPost(String urlWithNoArgs, Map<String, String> values, Map<String, String> extraHeaders, boolean isEncode) throws IOException {

		HttpClient client = createHttpClient();
		StringBuilder builder = new StringBuilder(urlWithNoArgs);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// The parameters go into the query string and not into the request body, so the body stays
		// empty.
		if (values != null && values.keySet().size() > 0) {
			boolean firstLap = true;
			for (Map.Entry<String, String> entry : values.entrySet()) {
				if (firstLap) {
					builder.append("?" + entry.getKey() + "="
							+ entry.getValue());
					firstLap = false;
				} else {
					builder.append("&" + entry.getKey() + "="
							+ entry.getValue());
				}
			}
		}
		// 编码结果未被使用，请求仍使用未编码的地址
		URLEncoder.encode(builder.toString(), "UTF-8");
		HttpPost post = new HttpPost(builder.toString());
		RequestParams params = new RequestParams();
		post.setHeader("Content-Type", "application/json");

			HttpResponse response;
			
			// Executed outside the try, so a network IOException reaches the caller and the client
			// is not shut down on that path.
			response = client.execute(post);
			
			try {
				int status = response.getStatusLine().getStatusCode();
				if (status != 200) {
					// A non-200 status gives "" rather than an exception, unlike httpGet.
					return "";
				}
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			} catch (Exception e1) {
				e1.printStackTrace();
				
			} finally {
				client.getConnectionManager().shutdown();
			}

			return "";
	}

	public static void testRequest(String[] args) {

		HttpUtil util = new HttpUtil();

		try {
			String scuc = HttpUtil
					.httpPost(RequestUtils.serverUrl + RequestUtils.REST_PATH + "/projectService/getBidMessage", null, null, false);
			System.out.println(scuc);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

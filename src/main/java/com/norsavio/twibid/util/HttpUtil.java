/*
 * Performs blocking HTTP GET and POST calls through Apache HttpClient and returns the response
 * body as a UTF-8 string. Each call builds its own client with a 10 s connect and 30 s read
 * timeout. It then appends the map entries as a query string with URL-encoded values, executes,
 * and shuts the client down in finally. A status other than 200 becomes a ClientProtocolException,
 * which is printed and rethrown to the caller along with any other failure. The POST sends no
 * body: its data travels only in the query string, under a Content-Type of application/json.
 */
package com.norsavio.twibid.util;

import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int SOCKET_TIMEOUT = 30000;

	/**
	 * Each request gets a fresh client, so no connection is shared and the finally blocks can shut
	 * it down without touching other calls.
	 */
	private static HttpClient createHttpClient() {
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(client.getParams(), SOCKET_TIMEOUT);
		return client;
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

		// Values are URL-encoded, so characters such as '&', '=' or spaces stay inside their value.
		if (values != null && values.keySet().size() > 0) {
			// firstLap picks '?' for the first entry and '&' after it; keys are appended as they
			// are and values URL-encoded, so {q: "a b"} on /s gives /s?q=a+b, and a null value
			// makes URLEncoder.encode throw.
			boolean firstLap = true;
			for (Map.Entry<String, String> entry : values.entrySet()) {
				if (firstLap) {
					builder.append("?" + entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8"));
					firstLap = false;
				} else {
					builder.append("&" + entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
			}
		}
		
		HttpGet get = new HttpGet(builder.toString());
		
		HttpResponse response;
		try {
			response = client.execute(get);

			int status = response.getStatusLine().getStatusCode();
			// Any status other than 200 is thrown to the caller, as a network failure is.
			if (status != HttpStatus.SC_OK) {
				throw new ClientProtocolException("Unexpected response status: "
						+ status);
			}

			// The charset argument is the fallback used when the entity names none.
			return EntityUtils.toString(response.getEntity(), "UTF-8");

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// This runs after the return or the throw and closes the per-call client's
			// connections.
			client.getConnectionManager().shutdown();
		}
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
		if (values != null && values.keySet().size() > 0) {
			boolean firstLap = true;
			for (Map.Entry<String, String> entry : values.entrySet()) {
				if (firstLap) {
					builder.append("?" + entry.getKey() + "="
							+ URLEncoder.encode(entry.getValue(), "UTF-8"));
					firstLap = false;
				} else {
					builder.append("&" + entry.getKey() + "="
							+ URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
			}
		}
		// 编码结果未被使用，参数值已在上面逐个编码
		URLEncoder.encode(builder.toString(), "UTF-8");
		// No entity is attached, so the request body is empty.
		HttpPost post = new HttpPost(builder.toString());
		RequestParams params = new RequestParams();
		post.setHeader("Content-Type", "application/json");

			HttpResponse response;
			
			try {
				// A network IOException reaches the caller, after the client is shut down below.
				response = client.execute(post);
			
				int status = response.getStatusLine().getStatusCode();
				if (status != HttpStatus.SC_OK) {
					// A non-200 status is thrown to the caller, as in httpGet.
					throw new ClientProtocolException("Unexpected response status: " + status);
				}
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			} finally {
				client.getConnectionManager().shutdown();
			}
	}

	/**
	 * Sends a POST with no parameters to the getBidMessage path and prints the body or the stack
	 * trace; args is not read.
	 */
	public static void testRequest(String[] args) {

		HttpUtil util = new HttpUtil();

		try {
			String result = HttpUtil
					.httpPost(RequestUtils.serverUrl + RequestUtils.REST_PATH + "/projectService/getBidMessage", null, null, false);
			System.out.println(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

// Stands in for the app's server (REST services under /twibid-rest/rest and the web pages under /twibid-web/html5/page), which can't be had.
package com.norsavio.twibid.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement of the app's server on loopback. Users, codes and everything users do are kept
 * in memory; projects, areas, owners and message channels come from the classpath file stubserver/data.json.
 * Tests: {@code StubServer s = StubServer.start(0); ... s.url() ... s.stop();}. Alone: {@code main [port]} (8080).
 */
public class StubServer {

	public static final String DEMO_TEL = "13800000000";
	public static final String DEMO_PASSWORD = "123456";

	private final HttpServer http;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	final long startedAt = System.currentTimeMillis();
	final Map<String, StubUser> users = new LinkedHashMap<String, StubUser>();
	/** Phone -> last SMS code sent to it. */
	final Map<String, String> codes = new HashMap<String, String>();
	/** Methods ("service/method") a test has the server refuse, each with its message (result "0"). */
	public final Map<String, String> refusals = new ConcurrentHashMap<String, String>();
	final StubServices services;

	private StubServer(int port) throws IOException {
		InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json");
		services = new StubServices(this, new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
				StubServices.Data.class));
		in.close();
		addUser(DEMO_TEL, DEMO_PASSWORD).realName = "演示用户";
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/twibid-rest/rest/", this::rest);
		http.createContext("/twibid-web/html5/page/", this::page);
		http.setExecutor(executor);
		http.start();
	}

	/** Starts a server on the given port (0: a free one). */
	public static StubServer start(int port) throws IOException {
		return new StubServer(port);
	}

	public static void main(String[] args) throws IOException {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("[StubServer] listening on " + server.url() + " (demo user " + DEMO_TEL + " / " + DEMO_PASSWORD + ")");
	}

	/** The address the app's server setting takes, e.g. http://127.0.0.1:8080 */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** The last SMS code sent to this phone, or null (what the user would read on the phone). */
	public synchronized String lastCode(String tel) {
		return codes.get(tel);
	}

	/** All accounts by phone; the demo account is there from the start. */
	public Map<String, StubUser> users() {
		return users;
	}

	/** Creates an account as the registration page does (the password given plain). */
	public synchronized StubUser addUser(String tel, String password) {
		StubUser user = new StubUser(tel, md5(password), "TB" + (1000 + users.size()));
		users.put(tel, user);
		return user;
	}

	/** The server's form of a password: the MD5 hex digest, as the app's login sends it. */
	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** POST /twibid-rest/rest/{service}/{method}?Json={"user":{...},"initParam":{...}} */
	private void rest(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().substring("/twibid-rest/rest/".length()).split("/");
		String query = exchange.getRequestURI().getRawQuery();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		exchange.getRequestBody().transferTo(body);
		String json = param(query, "Json");
		if (json == null) {
			json = param(body.toString(StandardCharsets.UTF_8), "Json");
		}
		JsonObject request = json == null ? new JsonObject() : new Gson().fromJson(json, JsonObject.class);
		Object reply;
		try {
			synchronized (this) {
				String method = path[0] + "/" + (path.length > 1 ? path[1] : "");
				reply = refusals.containsKey(method) ? Map.of("result", "0", "message", refusals.get(method))
						: services.call(method, map(request, "user"), map(request, "initParam"));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e));
			return;
		}
		send(exchange, reply == null ? 404 : 200, "application/json", reply == null ? "{}" : new Gson().toJson(reply));
	}

	private static Map<String, String> map(JsonObject request, String name) {
		Map<String, String> values = new HashMap<String, String>();
		if (request.has(name) && request.get(name).isJsonObject()) {
			request.getAsJsonObject(name).entrySet().forEach(e ->
					values.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
		}
		return values;
	}

	private static String param(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith(name + "=")) {
					return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
				}
			}
		}
		return null;
	}

	/** GET /twibid-web/html5/page/{name} */
	private void page(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/twibid-web/html5/page/".length());
		String html = StubPages.page(name, param(exchange.getRequestURI().getRawQuery(), "invitationCode"), this);
		send(exchange, html == null ? 404 : 200, "text/html", html == null ? "not found" : html);
	}

	private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}

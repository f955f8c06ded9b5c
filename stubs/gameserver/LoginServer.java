/*
 * Stand-in for the game's login server behind the AFSDK value Client_Url (a game's server is not
 * rebuilt). It listens on 127.0.0.1 and checks tokens against the accounts it is told:
 * POST /check_token?token=&uid=&name=&product_code=&channel_code= and POST /check_sgin with the form
 * fields operation, uid and session, each answering {"valid":"true"} or {"valid":"false"}.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoginServer {
	private final HttpServer server;
	/** The token of each platform uid that the server knows. */
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	/** The session of each game uid "<channel_code>_<uid>" whose token check passed. */
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

	public LoginServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/check_token", exchange -> {
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			String uid = query.get("uid");
			boolean valid = uid != null && tokens.containsKey(uid) && tokens.get(uid).equals(query.get("token"));
			if (valid) {
				sessions.put(query.get("channel_code") + "_" + uid, query.get("token"));
			}
			answer(exchange, valid);
		});
		server.createContext("/check_sgin", exchange -> {
			Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8));
			String session = form.get("uid") == null ? null : sessions.get(form.get("uid"));
			answer(exchange, "CHECK_UID".equals(form.get("operation")) && session != null
					&& session.equals(form.get("session")));
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void addAccount(String uid, String token) {
		tokens.put(uid, token);
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> parse(String text) {
		Map<String, String> fields = new HashMap<String, String>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static void answer(HttpExchange exchange, boolean valid) throws IOException {
		byte[] body = ("{\"valid\":\"" + valid + "\"}").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

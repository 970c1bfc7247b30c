/*
 * Stand-in for the app's own server, which cannot be had: a small HTTP server on 127.0.0.1 built on
 * the JDK's com.sun.net.httpserver. It keeps its records in memory, seeded from seed.txt beside it,
 * and computes every answer from what it holds. Requests are POSTs of form fields to /api/<action>;
 * answers are {"code":0,"data":...} or {"code":N,"msg":"..."}. Files go up as the body of
 * /api/upload/<kind> and are served back from /files/<name>.
 * Pages stubs/server/<path>.html are served at /<path>.html.
 * Start: java -cp target/classes server.StandInServer [port]   (default port 8080)
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Seeds the tables from seed.txt before the action classes register, so a class can read the
 * seeded rows while registering, then starts an HTTP server that routes each request by path. A
 * call under /api/ other than an upload goes to the handler registered under that name, run inside
 * the server's own lock with the form-decoded body; its result, or the Failure it throws, is
 * wrapped as the JSON answer. Handlers read and change rows through the synchronized table,
 * insert, where, first and delete helpers, which share the same lock.
 */
public class StandInServer {

	/** One action of the server: the form fields in, the answer's data out. */
	public interface Action {
		Object handle(Map<String, String> form) throws Failure;
	}

	/** A refused request: its code and message go back to the app. */
	public static class Failure extends Exception {
		final int code;

		public Failure(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private final HttpServer http;
	private final Map<String, Action> actions = new ConcurrentHashMap<String, Action>();
	private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<String, List<Map<String, Object>>>();
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	/** Console lines, such as the SMS codes that stand in for texts. */
	public final List<String> console = new ArrayList<String>();

	public StandInServer(int port) throws IOException {
		seed(new File("stubs/server/seed.txt"));
		AccountActions.register(this);
		AreaActions.register(this);
		TradeActions.register(this);
		GroupActions.register(this);
		HouseActions.register(this);
		CustomerActions.register(this);
		CentreActions.register(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.start();
	}

	public static void main(String[] args) throws IOException {
		StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stand-in server at " + server.url());
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public void on(String action, Action handler) {
		actions.put(action, handler);
	}

	public synchronized void print(String line) {
		console.add(line);
		System.out.println(line);
	}

	// ---- the records ----

	public synchronized List<Map<String, Object>> table(String name) {
		List<Map<String, Object>> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<Map<String, Object>>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** Stores a row under the next id of its table (field "id") and returns it. */
	public synchronized Map<String, Object> insert(String name, Map<String, Object> row) {
		List<Map<String, Object>> rows = table(name);
		long next = 1;
		for (Map<String, Object> r : rows) {
			next = Math.max(next, asLong(r.get("id")) + 1);
		}
		row.put("id", next);
		rows.add(row);
		return row;
	}

	/** The rows whose field equals the value, compared as text. */
	public synchronized List<Map<String, Object>> where(String name, String field, Object value) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : table(name)) {
			if (String.valueOf(r.get(field)).equals(String.valueOf(value))) {
				found.add(r);
			}
		}
		return found;
	}

	public synchronized Map<String, Object> first(String name, String field, Object value) {
		List<Map<String, Object>> found = where(name, field, value);
		return found.isEmpty() ? null : found.get(0);
	}

	public synchronized boolean delete(String name, String field, Object value) {
		boolean any = false;
		for (Iterator<Map<String, Object>> it = table(name).iterator(); it.hasNext();) {
			if (String.valueOf(it.next().get(field)).equals(String.valueOf(value))) {
				it.remove();
				any = true;
			}
		}
		return any;
	}

	/** The page (from 1) of the rows, pagesize at a time. */
	public static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, String> form) {
		int page = Math.max(1, (int) asLong(form.getOrDefault("page", "1")));
		int size = Math.max(1, (int) asLong(form.getOrDefault("pagesize", "10")));
		int from = Math.min(rows.size(), (page - 1) * size);
		return new ArrayList<Map<String, Object>>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	public static long asLong(Object value) {
		try {
			return value == null ? 0 : Long.parseLong(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A required form field; missing or empty is refused. */
	public static String need(Map<String, String> form, String field) throws Failure {
		String value = form.get(field);
		if (value == null || value.trim().isEmpty()) {
			throw new Failure(1, "缺少参数 " + field);
		}
		return value.trim();
	}

	/** The account that sent the request: its "uid" and "idkey" must match a stored user. */
	public synchronized Map<String, Object> account(Map<String, String> form) throws Failure {
		Map<String, Object> user = first("users", "uid", form.getOrDefault("uid", ""));
		if (user == null || !String.valueOf(user.get("idkey")).equals(form.get("idkey"))) {
			throw new Failure(3, "请先登录");
		}
		return user;
	}

	/** seed.txt: one row a line, "table|field=value|field=value"; # starts a comment. */
	private void seed(File file) throws IOException {
		if (!file.exists()) {
			return;
		}
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\|");
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				String value = parts[i].substring(eq + 1);
				row.put(parts[i].substring(0, eq), value.matches("-?\\d{1,18}") ? (Object) Long.valueOf(value) : value);
			}
			table(parts[0]).add(row);
		}
	}

	// ---- HTTP ----

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = readAll(exchange.getRequestBody());
		try {
			if (path.startsWith("/files/")) {
				byte[] content = files.get(path.substring(7));
				reply(exchange, content == null ? 404 : 200, content == null ? new byte[0] : content);
			} else if (path.matches("(/[a-z]+)+\\.html") && new File("stubs/server" + path).isFile()) {
				reply(exchange, 200, Files.readAllBytes(new File("stubs/server" + path).toPath()));
			} else if (path.startsWith("/api/upload/")) {
				String name = path.substring(12).replace('/', '_') + "_" + (files.size() + 1);
				files.put(name, body);
				reply(exchange, 200, json(ok(url() + "/files/" + name)).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/api/")) {
				Action action = actions.get(path.substring(5));
				Object answer;
				if (action == null) {
					answer = fail(404, "未知的请求");
				} else {
					try {
						synchronized (this) {
							answer = ok(action.handle(parseForm(new String(body, StandardCharsets.UTF_8))));
						}
					} catch (Failure f) {
						answer = fail(f.code, f.getMessage());
					}
				}
				reply(exchange, 200, json(answer).getBytes(StandardCharsets.UTF_8));
			} else {
				reply(exchange, 404, new byte[0]);
			}
		} catch (RuntimeException e) {
			reply(exchange, 200, json(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static Map<String, Object> ok(Object data) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("code", 0);
		answer.put("data", data);
		return answer;
	}

	private static Map<String, Object> fail(int code, String message) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("code", code);
		answer.put("msg", message);
		return answer;
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return form;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", exchange.getRequestURI().getPath().endsWith(".html")
				? "text/html; charset=utf-8" : "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Writes maps, lists, text, numbers, booleans and null as JSON. */
	public static String json(Object value) {
		StringBuilder out = new StringBuilder();
		write(out, value);
		return out.toString();
	}

	private static void write(StringBuilder out, Object value) {
		if (value == null) {
			out.append("null");
		} else if (value instanceof Number || value instanceof Boolean) {
			out.append(value);
		} else if (value instanceof Map) {
			out.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				out.append(first ? "" : ",");
				write(out, String.valueOf(e.getKey()));
				out.append(':');
				write(out, e.getValue());
				first = false;
			}
			out.append('}');
		} else if (value instanceof Iterable) {
			out.append('[');
			boolean first = true;
			for (Object item : (Iterable<?>) value) {
				out.append(first ? "" : ",");
				write(out, item);
				first = false;
			}
			out.append(']');
		} else {
			out.append('"');
			for (char c : String.valueOf(value).toCharArray()) {
				if (c == '"' || c == '\\') {
					out.append('\\').append(c);
				} else if (c < 0x20) {
					out.append(String.format("\\u%04x", (int) c));
				} else {
					out.append(c);
				}
			}
			out.append('"');
		}
	}
}

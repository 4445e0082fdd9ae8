/*
 * Stand-in for the app's server: the structured-data sync API that com.baidu.caims.cloud.sd.SdClient
 * speaks. Records are kept per account (the access_token the app sends, the same every time for one
 * account) and per table, each under the key the app chose (its "id"), in memory and in an append-only
 * file per account and table under the data folder, so they survive a restart.
 *   GET  /sd/records/diff?access_token&table&cursor  the records changed after cursor, deleted ones
 *        included, oldest change first, PAGE at a time ("has_more" tells of the rest)
 *   POST /sd/records/insert?access_token&table  form field records = URL-encoded JSON array of rows
 *        with their "id": stored with ctime = mtime = now, isdelete = 0
 *   POST /sd/records/update (same form): fields replaced, isdelete as sent, mtime = now, ctime kept
 *        (a key the server has never seen is stored as new)
 * Replies are HTTP 200 with the JSON URL-encoded on one line; a bad request gets HTTP 400 with
 * {"error_code":101,...}.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SyncApi implements HttpHandler {

	/** Records per diff page. */
	static final int PAGE = 100;

	private final File dir;
	private final Map<String, Table> tables = new HashMap<>();
	private long requestId;

	public SyncApi(File dir) {
		this.dir = dir;
	}

	/** One account's table: key -> record, and change number -> key (the diff order). */
	private static class Table {
		final File file;
		final Map<String, Map<String, Object>> records = new HashMap<>();
		final Map<String, Long> changeOf = new HashMap<>();
		final TreeMap<Long, String> changes = new TreeMap<>();
		long lastChange;

		Table(File file) {
			this.file = file;
		}

		void put(long change, Map<String, Object> record) {
			String key = String.valueOf(record.get("id"));
			Long old = changeOf.put(key, change);
			if (old != null) {
				changes.remove(old);
			}
			changes.put(change, key);
			records.put(key, record);
			lastChange = Math.max(lastChange, change);
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String op = ex.getRequestURI().getPath().substring("/sd/records/".length());
			Map<String, String> form = AppServer.form(ex);
			String token = form.getOrDefault("access_token", "");
			String table = form.getOrDefault("table", "");
			if (!token.matches("[0-9A-Fa-f]+") || !table.matches("\\w+")) {
				throw new IllegalArgumentException("access_token and table are required");
			}
			String json;
			synchronized (this) {
				Table t = table(token, table);
				if (op.equals("diff") && ex.getRequestMethod().equals("GET")) {
					json = diff(t, table, form.get("cursor"));
				} else if ((op.equals("insert") || op.equals("update")) && ex.getRequestMethod().equals("POST")) {
					json = store(t, op.equals("insert"), form.get("records"));
				} else {
					throw new IllegalArgumentException("no such operation: " + ex.getRequestMethod() + " " + op);
				}
			}
			byte[] bytes = URLEncoder.encode(json, "UTF-8").getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		} catch (RuntimeException e) {
			AppServer.answer(ex, 400, "{\"error_code\":101,\"error_msg\":" + AppServer.quote(String.valueOf(e.getMessage())) + "}");
		}
	}

	private String diff(Table t, String table, String cursor) {
		long after = cursor == null || cursor.isEmpty() ? 0 : Long.parseLong(cursor);
		List<Object> entries = new ArrayList<>();
		long last = after;
		for (Map.Entry<Long, String> change : t.changes.tailMap(after, false).entrySet()) {
			if (entries.size() == PAGE) {
				break;
			}
			entries.add(t.records.get(change.getValue()));
			last = change.getKey();
		}
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("error_code", 0L);
		reply.put("request_id", ++requestId);
		reply.put("table", table);
		reply.put("cursor", String.valueOf(last));
		reply.put("has_more", t.changes.higherKey(last) != null);
		reply.put("reset", false);
		reply.put("entries", entries);
		return Json.write(reply);
	}

	@SuppressWarnings("unchecked")
	private String store(Table t, boolean insert, String records) throws IOException {
		if (records == null) {
			throw new IllegalArgumentException("records is required");
		}
		Object rows = Json.parse(URLDecoder.decode(records, "UTF-8"));
		if (!(rows instanceof List)) {
			throw new IllegalArgumentException("records must be a JSON array");
		}
		for (Object row : (List<Object>) rows) {
			if (!(row instanceof Map) || !(((Map<String, Object>) row).get("id") instanceof Long)) {
				throw new IllegalArgumentException("each record needs an integer id");
			}
		}
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		List<Object> keys = new ArrayList<>();
		List<Object> stored = new ArrayList<>();
		try (OutputStream log = new FileOutputStream(t.file, true)) {
			for (Object row : (List<Object>) rows) {
				Map<String, Object> record = new LinkedHashMap<>((Map<String, Object>) row);
				Map<String, Object> old = t.records.get(String.valueOf(record.get("id")));
				record.put("ctime", old != null ? old.get("ctime") : now);
				record.put("mtime", now);
				if (insert || !(record.get("isdelete") instanceof Long)) {
					record.put("isdelete", 0L);
				}
				long change = t.lastChange + 1;
				t.put(change, record);
				log.write((change + "\t" + Json.write(record) + "\n").getBytes(StandardCharsets.UTF_8));
				keys.add(String.valueOf(record.get("id")));
				stored.add(record);
			}
		}
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("error_code", 0L);
		reply.put("recordKeys", keys);
		reply.put("records", stored);
		return Json.write(reply);
	}

	/** The account's table, read from its file on first use. */
	@SuppressWarnings("unchecked")
	private Table table(String token, String name) throws IOException {
		String id = token.toUpperCase() + "/" + name;
		Table t = tables.get(id);
		if (t == null) {
			File folder = new File(dir, token.toUpperCase());
			folder.mkdirs();
			t = new Table(new File(folder, name + ".log"));
			if (t.file.exists()) {
				try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(t.file), StandardCharsets.UTF_8))) {
					for (String line; (line = in.readLine()) != null;) {
						int tab = line.indexOf('\t');
						if (tab > 0) {
							t.put(Long.parseLong(line.substring(0, tab)), (Map<String, Object>) Json.parse(line.substring(tab + 1)));
						}
					}
				}
			}
			tables.put(id, t);
		}
		return t;
	}

	/** Just enough JSON: objects (kept in order), arrays, strings, integers as Long, other numbers as Double, booleans, null. */
	static class Json {
		private final String s;
		private int i;

		private Json(String s) {
			this.s = s;
		}

		static Object parse(String text) {
			Json p = new Json(text);
			Object value = p.value();
			p.space();
			if (p.i != text.length()) {
				throw new IllegalArgumentException("bad JSON at " + p.i);
			}
			return value;
		}

		private void space() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}

		private char next() {
			space();
			if (i >= s.length()) {
				throw new IllegalArgumentException("JSON ends early");
			}
			return s.charAt(i);
		}

		private void expect(char c) {
			if (next() != c) {
				throw new IllegalArgumentException("'" + c + "' expected at " + i);
			}
			i++;
		}

		private Object value() {
			char c = next();
			if (c == '{') {
				Map<String, Object> map = new LinkedHashMap<>();
				i++;
				if (next() == '}') {
					i++;
					return map;
				}
				do {
					String key = string();
					expect(':');
					map.put(key, value());
				} while (comma());
				expect('}');
				return map;
			}
			if (c == '[') {
				List<Object> list = new ArrayList<>();
				i++;
				if (next() == ']') {
					i++;
					return list;
				}
				do {
					list.add(value());
				} while (comma());
				expect(']');
				return list;
			}
			if (c == '"') {
				return string();
			}
			for (String word : new String[] { "true", "false", "null" }) {
				if (s.startsWith(word, i)) {
					i += word.length();
					return word.equals("null") ? null : Boolean.valueOf(word);
				}
			}
			int start = i;
			while (i < s.length() && "+-.0123456789eE".indexOf(s.charAt(i)) >= 0) {
				i++;
			}
			String number = s.substring(start, i);
			try {
				return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("bad JSON value at " + start);
			}
		}

		private boolean comma() {
			if (next() == ',') {
				i++;
				return true;
			}
			return false;
		}

		private String string() {
			expect('"');
			StringBuilder b = new StringBuilder();
			while (true) {
				if (i >= s.length()) {
					throw new IllegalArgumentException("string not closed");
				}
				char c = s.charAt(i++);
				if (c == '"') {
					return b.toString();
				}
				if (c == '\\') {
					char e = s.charAt(i++);
					switch (e) {
					case 'u':
						b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
						i += 4;
						break;
					case 'n':
						b.append('\n');
						break;
					case 't':
						b.append('\t');
						break;
					case 'r':
						b.append('\r');
						break;
					case 'b':
						b.append('\b');
						break;
					case 'f':
						b.append('\f');
						break;
					default:
						b.append(e);
					}
				} else {
					b.append(c);
				}
			}
		}

		@SuppressWarnings("unchecked")
		static String write(Object value) {
			if (value instanceof Map) {
				StringBuilder b = new StringBuilder("{");
				for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
					b.append(b.length() > 1 ? "," : "").append(AppServer.quote(e.getKey())).append(':').append(write(e.getValue()));
				}
				return b.append('}').toString();
			}
			if (value instanceof List) {
				StringBuilder b = new StringBuilder("[");
				for (Object o : (List<Object>) value) {
					b.append(b.length() > 1 ? "," : "").append(write(o));
				}
				return b.append(']').toString();
			}
			if (value instanceof String) {
				return AppServer.quote((String) value);
			}
			return String.valueOf(value);
		}
	}
}

// Stand-in for the app's backend server (central login, annual-fee check, catalogue download, orders, clients,
// measuring, feedback, cases, albums, campaigns, statistics, uploads). Dispatches on path and r/cmd, whatever the
// host; answers from the seed store it ships (seed.json) and keeps what the app sends.
package com.pelviren.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;

public class BackendServer {

	static final String[] ALL = {"company_information", "room_catelog", "product_catelog", "product_area",
			"new_case_catelog", "library", "album_catelog", "album_area", "color_catelog", "order_format", "product",
			"product_detail", "company_photo", "room", "card_photo_catelog", "album_cover", "album", "color",
			"color_setting", "new_case", "case_photo"};
	static final String[] BOMS = {"bom_catelog", "bom"};
	static final String[] ACCESSO = {"accesso_catelogs", "accessos"};
	static final String[] OTHER = {"login_photo", "label_info", "bom_relationship", "bom_property", "room_area",
			"room_accesso", "room_accesso_catelog", "system_setting", "watermark", "library_version",
			"client_coefficient", "album_tag", "album_tag_type", "album_desp", "product_desp", "advertisement",
			"new_order_format_detail", "new_format", "new_format_title", "measure_format", "format_category",
			"material_price", "group_format", "group_format_category", "group_material_price",
			"company_information_other"};

	private final Map<String, JsonElement> db = new HashMap<>();
	private final Map<String, byte[]> files = new LinkedHashMap<>();
	private final Set<String> paidUids = new HashSet<>();
	private final Map<String, String> sessions = new HashMap<>(); // PHPSESSID -> uid
	private final String seedText;
	private final byte[] placeholder;
	private final Set<Socket> open = new HashSet<>();
	private ServerSocket socket;
	private java.util.concurrent.ExecutorService pool;
	private int port;

	public BackendServer() {
		seedText = new String(resource("seed.json"), StandardCharsets.UTF_8);
		placeholder = resource("placeholder.png");
		for (Map.Entry<String, JsonElement> e : new JsonParser().parse(seedText).getAsJsonObject().entrySet()) {
			db.put(e.getKey(), e.getValue());
		}
	}

	/** Binds 127.0.0.1 (0 = a free port) and returns the port. */
	public int start(int port) throws IOException {
		socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend-stand-in");
			t.setDaemon(true);
			return t;
		});
		pool.execute(() -> {
			while (!socket.isClosed()) {
				try {
					Socket c = socket.accept();
					pool.execute(() -> serve(c));
				} catch (IOException ignored) {
				}
			}
		});
		return this.port = socket.getLocalPort();
	}

	public void stop() {
		try {
			if (socket != null) socket.close();
		} catch (IOException ignored) {
		}
		synchronized (open) {
			for (Socket c : open) {
				try {
					c.close();
				} catch (IOException ignored) {
				}
			}
		}
		if (pool != null) pool.shutdownNow();
	}

	/** Test hook only: marks the named account's annual fee as paid (or unpaid). */
	public synchronized void setPaid(String userName, boolean paid) {
		JsonObject acc = first("accounts", "user_name", userName);
		if (acc == null) throw new IllegalArgumentException(userName);
		if (paid) paidUids.add(s(acc, "uid")); else paidUids.remove(s(acc, "uid"));
	}

	/** Test hooks: a copy of a store entry (e.g. the SMS codes sent), and setting one (what the vendor publishes). */
	public synchronized JsonElement get(String key) {
		return db.containsKey(key) ? db.get(key).deepCopy() : null;
	}

	public synchronized void put(String key, JsonElement value) {
		if (value == null) db.remove(key); else db.put(key, value.deepCopy());
	}

	public static void main(String[] args) throws Exception {
		int p = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("backend stand-in on 127.0.0.1:" + p);
		Thread.currentThread().join();
	}

	// ---------------------------------------------------------------- HTTP plumbing

	static final class Req {
		String method, path, host, addr, session;
		String[] seg;
		final Map<String, String> p = new HashMap<>();
		byte[] bytes;
		String body;
		JsonElement json;

		String p(String k) {
			return p.get(k);
		}
	}

	/**
	 * A small HTTP/1.1 loop of its own: the app's client sends request targets with raw UTF-8 bytes
	 * (unencoded query values) and absolute URIs (proxy form), which com.sun.net.httpserver rejects.
	 */
	private void serve(Socket c) {
		synchronized (open) {
			open.add(c);
		}
		try (Socket sock = c) {
			InputStream in = new BufferedInputStream(sock.getInputStream());
			OutputStream out = sock.getOutputStream();
			for (String line; (line = readLine(in)) != null; ) {
				if (line.isEmpty()) continue;
				Req q = new Req();
				int sp1 = line.indexOf(' '), sp2 = line.lastIndexOf(' ');
				q.method = line.substring(0, sp1);
				String target = line.substring(sp1 + 1, sp2 > sp1 ? sp2 : line.length());
				Map<String, String> h = new HashMap<>();
				for (String x; (x = readLine(in)) != null && !x.isEmpty(); ) {
					int i = x.indexOf(':');
					if (i > 0) h.put(x.substring(0, i).trim().toLowerCase(Locale.ROOT), x.substring(i + 1).trim());
				}
				if ("100-continue".equalsIgnoreCase(h.get("expect"))) out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes());
				q.bytes = body(in, h);
				q.addr = sock.getInetAddress().getHostAddress();
				Object o;
				int code = 200;
				try {
					parse(q, target, h);
					synchronized (this) {
						o = route(q);
						if (o instanceof JsonElement) o = o.toString();
					}
					if (o == null) {
						code = 404;
						o = "not found";
					}
				} catch (Exception e) {
					code = 500;
					o = String.valueOf(e);
				}
				byte[] b = o instanceof byte[] ? (byte[]) o : o.toString().getBytes(StandardCharsets.UTF_8);
				String type = o instanceof byte[] ? (b.length > 3 && b[1] == 'P' && b[2] == 'N' ? "image/png" : "application/octet-stream")
						: o.toString().startsWith("<html") ? "text/html; charset=UTF-8" : "application/json; charset=UTF-8";
				boolean close = "close".equalsIgnoreCase(h.get("connection")) || line.endsWith("HTTP/1.0");
				String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : code == 404 ? " Not Found" : " Server Error")
						+ "\r\nContent-Type: " + type + "\r\nContent-Length: " + b.length + "\r\nETag: \""
						+ Integer.toHexString(Arrays.hashCode(b)) + "\"\r\nConnection: " + (close ? "close" : "keep-alive") + "\r\n\r\n";
				out.write(head.getBytes(StandardCharsets.ISO_8859_1));
				if (!"HEAD".equals(q.method)) out.write(b);
				out.flush();
				if (close) return;
			}
		} catch (IOException ignored) {
		} finally {
			synchronized (open) {
				open.remove(c);
			}
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		for (int ch; (ch = in.read()) != '\n'; ) {
			if (ch < 0) return bo.size() == 0 ? null : bo.toString("ISO-8859-1");
			if (ch != '\r') bo.write(ch);
		}
		return bo.toString("ISO-8859-1");
	}

	private static byte[] body(InputStream in, Map<String, String> h) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		if ("chunked".equalsIgnoreCase(h.get("transfer-encoding"))) {
			for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) copy(in, bo, n);
			while (!readLine(in).isEmpty()) ;
		} else if (h.containsKey("content-length")) {
			copy(in, bo, Integer.parseInt(h.get("content-length")));
		}
		return bo.toByteArray();
	}

	private static void copy(InputStream in, OutputStream out, int n) throws IOException {
		byte[] buf = new byte[8192];
		for (int k; n > 0 && (k = in.read(buf, 0, Math.min(n, buf.length))) > 0; n -= k) out.write(buf, 0, k);
	}

	private void parse(Req q, String target, Map<String, String> h) throws Exception {
		StringBuilder t = new StringBuilder();
		for (char ch : target.toCharArray())
			t.append(ch > 0x7e || ch <= 0x20 || "\"<>\\^`{|}".indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
		URI u = new URI(t.toString());
		q.path = u.getPath() == null ? "/" : u.getPath();
		q.host = u.getHost() != null ? u.getHost() + (u.getPort() > 0 ? ":" + u.getPort() : "") : h.get("host");
		if (q.host == null) q.host = "127.0.0.1:" + port;
		List<String> seg = new ArrayList<>();
		for (String x : String.valueOf(u.getRawPath()).split("/")) if (!x.isEmpty()) seg.add(dec(x.replace("+", "%2B")));
		q.seg = seg.toArray(new String[0]);
		form(u.getRawQuery(), q.p);
		q.body = new String(q.bytes, StandardCharsets.UTF_8);
		String ct = String.valueOf(h.get("content-type")), cookie = String.valueOf(h.get("cookie"));
		if (cookie.contains("PHPSESSID=")) q.session = cookie.replaceAll(".*PHPSESSID=([^;]*).*", "$1");
		if (ct.contains("multipart/form-data")) multipart(q, ct);
		else if (ct.contains("x-www-form-urlencoded") && !q.body.trim().matches("(?s)[\\[{].*")) form(q.body, q.p);
		else if (!q.body.trim().isEmpty()) {
			try {
				q.json = new JsonParser().parse(q.body);
			} catch (Exception ignored) {
				if (q.body.contains("=")) form(q.body, q.p);
			}
		}
	}

	private static void form(String raw, Map<String, String> into) {
		if (raw == null) return;
		for (String kv : raw.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			into.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
		}
	}

	private static String dec(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** Form fields go to the params; file parts are kept as uploads under /uploads/{file name}. */
	private void multipart(Req q, String ct) {
		String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
		String all = new String(q.bytes, StandardCharsets.ISO_8859_1);
		for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) continue;
			String head = part.substring(0, h);
			String val = part.substring(h + 4);
			if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
			String name = attr(head, "name"), file = attr(head, "filename");
			if (file != null) {
				files.put("uploads/" + file, val.getBytes(StandardCharsets.ISO_8859_1));
				if (name != null) q.p.put(name, "uploads/" + file);
			} else if (name != null) {
				q.p.put(name, new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	private static String attr(String head, String k) {
		int i = head.indexOf(" " + k + "=\"");
		if (i < 0) i = head.indexOf(";" + k + "=\"");
		if (i < 0) return null;
		int s = i + k.length() + 3;
		return head.substring(s, head.indexOf('"', s));
	}

	// ---------------------------------------------------------------- dispatch

	private Object route(Req q) {
		if ("PUT".equals(q.method)) {
			files.put(q.path.substring(1), q.bytes);
			return "";
		}
		String cmd = q.p("cmd"), r = q.p("r");
		if (cmd != null) return cmd(cmd.replace("_", "").toLowerCase(Locale.ROOT), r == null ? "" : r, q);
		if (r != null && r.startsWith("PublicNoticeApi")) return notice();
		String[] s = q.seg;
		int i;
		if ((i = idx(s, "KS_Common")) >= 0 && s.length >= i + 6) return login(s[i + 3], s[i + 4], q);
		if ((i = idx(s, "kshow_slim")) >= 0) return slim(tail(s, i + 1), q);
		if ((i = idx(s, "KS_Mobile_Slim")) >= 0) return mobileSlim(tail(s, i + 2), q);
		if ((i = idx(s, "slim_kshop")) >= 0) return kshop(tail(s, i + 2), q);
		if ((i = idx(s, "kshoptest")) >= 0) return stats(tail(s, i + 2));
		if ((i = idx(s, "public")) >= 0 && s.length > i + 1)
			return "user".equals(s[i + 1]) ? circle(tail(s, i + 2), q) : men(tail(s, i + 1), q);
		if ((i = idx(s, "kshow_web")) >= 0) return payPage(q);
		if (s.length > 0 && (s[0].equals("kShowLogin") || s[0].equals("getTestPayMoney")
				|| s[0].equals("payTestProducts") || s[0].equals("checkActivity"))) return mtw(s, q);
		if (s.length > 1 && s[0].equals("api") && s[1].equals("product-adv")) return advert(q.p("type"));
		return "GET".equals(q.method) ? file(q.path.substring(1)) : null;
	}

	private Object cmd(String c, String r, Req q) {
		JsonObject b = q.json != null && q.json.isJsonObject() ? q.json.getAsJsonObject() : new JsonObject();
		JsonObject o;
		switch (c) {
			// ---- login, account, portal
			case "needpaykshowannualfee": return fee(q.p("uid"));
			case "rememberloginrecord":
				add("login_records", obj("user_id", q.p("uid"), "login_type", q.p("type"), "login_address", q.addr, "login_time", now()));
				return "yes";
			case "updatepadid": return set("accounts", "id", q.p("id"), "pad_id", q.p("pad_id"));
			case "modifypassword": return set("accounts", "uid", q.p("uid"), "password", q.p("new_p"));
			case "checkupdate": case "loadandroidcustomversion": return db.get("app_version");
			case "getrelatedcontactnumber": {
				JsonObject acc = first("accounts", "user_name", q.p("username"));
				if (acc == null) return obj("baseResponse", obj("code", "失败"));
				JsonObject f = "1".equals(s(acc, "type")) ? first("accounts", "id", s(acc, "fid")) : acc;
				return obj("baseResponse", obj("code", "成功"), "data", obj("user_type", s(acc, "type"),
						"super_user_number", s(f, "phone"), "contact_number", s(acc, "phone")));
			}
			case "sendverificationcode": {
				if (first("accounts", "phone", q.p("telephone")) == null) return obj("baseResponse", obj("code", "失败"));
				remove("sms_codes", "telephone", Collections.singleton(q.p("telephone")));
				add("sms_codes", obj("telephone", q.p("telephone"), "code", String.valueOf(100000 + new Random().nextInt(900000))));
				return obj("baseResponse", obj("code", "成功"));
			}
			case "changepasswordwithteleauth": {
				JsonObject sms = first("sms_codes", "telephone", q.p("telephone"));
				boolean ok = sms != null && s(sms, "code").equals(q.p("verification_code"));
				if (ok) set("accounts", "phone", q.p("telephone"), "password", q.p("new_password"));
				return obj("baseResponse", obj("code", ok ? "成功" : "失败"));
			}
			case "getclientarea": return obj("area_id", s(first("accounts", "id", q.p("clientId")), "area_id"));
			case "getcontactqq": return col("contact_qq");
			case "checkmodulerecord":
				add("module_records", obj("uid", q.p("uid"), "mid", q.p("mid"), "time", now()));
				return "yes";
			case "getbackgroundmusic": return col("background_music");
			// ---- catalogue download
			case "loadone": return db.get("library_version");
			case "loadalldata": return pick(ALL);
			case "loadboms": return pick(BOMS);
			case "loadcommongriddata": return pick("ks_grid_bom");
			case "loadaccessorelated": return pick(ACCESSO);
			case "loadotherdata": return pick(OTHER);
			case "loadgridbystyleids": {
				Set<String> ids = new HashSet<>();
				for (String x : String.valueOf(q.p("style_ids")).split(",")) ids.add(x.replace("'", "").trim());
				return whereIn("grid_style", "styleId", ids);
			}
			case "loadmeasureinfos":
				return obj("measure_user", col("measure_user"), "measure_room", col("measure_room"), "measure_line", col("measure_line"));
			case "getclientpricepassword": {
				JsonObject pw = first("price_passwords", "client_id", q.p("client_id"));
				return pw == null ? "false" : obj("password", s(pw, "password"));
			}
			case "setpricepassword": { // the stored price password, else the account's own (the app's default)
				JsonObject pw = first("price_passwords", "client_id", q.p("cid"));
				String old = pw != null ? s(pw, "password") : s(first("accounts", "id", q.p("cid")), "password");
				if (old.isEmpty() || !old.equals(q.p("previous_password"))) return obj("code", "error", "message", "原密码错误");
				if (pw == null) pw = add("price_passwords", obj("client_id", q.p("cid")));
				pw.addProperty("password", q.p("password"));
				return obj("code", "ok", "message", "修改成功");
			}
			case "loadclientallprice": {
				String cid = q.p("client_id");
				return obj("client_product_price", where("client_product_price", "client_id", cid),
						"client_color_price", where("client_color_price", "client_id", cid),
						"client_bom_price", where("client_bom_price", "client_id", cid));
			}
			case "load3ddata": return col("three_d_hall");
			case "load3dphotodata": return col("three_d_hall_photo");
			case "savereadrecord": {
				JsonArray a = arr(b, "readRecords");
				for (JsonElement e : a) add("read_records", e.getAsJsonObject()).addProperty("time", now());
				return "yes";
			}
			case "getcompanyinfos": return orFalse(col("company_news"));
			case "getnewsphotobynid": return orFalse(where("company_news_photo", "nid", q.p("nid")));
			// ---- clients (dealer sub-accounts), feedback, statistics
			case "getallclientinfobyuid1": return obj("data", clients(q.p("uid")));
			case "loadallclientinfo": return clients(null);
			case "getagencyinfo": case "getagencyinfoformat": {
				JsonObject f = first("accounts", "uid", q.p("uid"));
				JsonArray ag = clients(q.p("uid"));
				for (JsonElement e : ag) { // each dealer's track, from the locations its pad sent
					JsonArray track = new JsonArray();
					for (JsonElement l : where("locations", "uid", s(e.getAsJsonObject(), "uid")))
						track.add(obj("lat", num(s(l.getAsJsonObject(), "lat")), "lon", num(s(l.getAsJsonObject(), "lon"))));
					e.getAsJsonObject().add("locations", track);
				}
				return obj("status", true, "center", obj("lat", s(f, "lat"), "lon", s(f, "lon")), "agencys", ag);
			}
			case "stopclient": return set("accounts", "id", q.p("id"), "is_start", "0");
			case "startclient": return set("accounts", "id", q.p("id"), "is_start", "1");
			case "deleteclient": return remove("accounts", "id", Collections.singleton(q.p("id"))) > 0 ? "yes" : "no";
			case "addclient": { // the account name is the telephone
				JsonObject f = first("accounts", "uid", q.p("uid"));
				if (f == null || first("accounts", "user_name", q.p("telephone")) != null) return "no";
				long uid = 0;
				for (JsonElement e : col("accounts")) uid = Math.max(uid, (long) num(s(e.getAsJsonObject(), "uid")));
				add("accounts", obj("user_name", q.p("telephone"), "password", q.p("password"), "uid", String.valueOf(uid + 1),
						"type", "1", "fid", s(f, "id"), "name", q.p("username"), "phone", q.p("telephone"), "address", q.p("address"),
						"brand", q.p("brand"), "area_id", q.p("area_id"), "background_version", s(f, "background_version"),
						"kshow_version", s(f, "kshow_version"), "is_start", "1", "has_key", "0", "pad_id", "", "login_times", "0",
						"client_count", "0", "is_kshop_active", "0", "toolbox", new JsonArray()));
				return "yes";
			}
			case "updateclientsimple": case "updateclientsimpleformat": {
				JsonObject acc = first("accounts", "id", q.p("clientid"));
				if (acc == null) return "no";
				for (String k : new String[]{"password", "address", "name", "brand", "area_id"})
					if (q.p(k) != null) acc.addProperty(k, q.p(k));
				return "yes";
			}
			case "cidtouid": return obj("uid", s(first("accounts", "id", q.p("cid")), "uid"));
			case "loadclientpermitalbums": return obj("albums", s(first("accounts", "uid", q.p("uid")), "permit_albums"));
			case "clientloadfeedback": return where("feedback", "cid", q.p("cid"));
			case "factoryloadfeedback": return where("feedback", "fid", q.p("fid"));
			case "addfeedback":
				add("feedback", obj("cid", q.p("cid"), "client_name", q.p("client_name"), "fid", q.p("fid"),
						"feedback", q.p("feedback"), "feedback_type", q.p("type"), "feedback_time", now(),
						"reply", "", "reply_time", ""));
				return "yes";
			case "addfeedbackreply":
				set("feedback", "id", q.p("id"), "reply_time", now());
				return set("feedback", "id", q.p("id"), "reply", q.p("reply"));
			case "loadrecentclients": return recent(q.p("fid"));
			case "loadlogincount": {
				Map<String, Integer> n = new TreeMap<>();
				for (JsonElement e : col("login_records")) n.merge(s(e.getAsJsonObject(), "user_id"), 1, Integer::sum);
				JsonArray a = new JsonArray();
				for (Map.Entry<String, Integer> e : n.entrySet()) a.add(obj("user_id", e.getKey(), "count", e.getValue()));
				return a;
			}
			case "loadloginrecord": return col("login_records");
			case "loadreaddata": return col("read_records");
			case "insertlocation":
				for (JsonElement e : q.json != null && q.json.isJsonArray() ? q.json.getAsJsonArray() : new JsonArray())
					add("locations", e.getAsJsonObject());
				return "yes";
			case "modulestatistics":
				add("module_statistics", obj("uid", q.p("uid"), "os", q.p("os"), "name", q.p("name"), "time", now()));
				return "yes";
			case "adddoororderrecord":
				add("door_order_records", obj("uid", q.p("uid"), "time", now()));
				return "yes";
			// ---- products, cases, albums
			case "uploadproduct": {
				o = add("product", product(q.p("name"), q.p("file_url"), "-1"));
				o.addProperty("client_id", q.p("client_id"));
				return obj("msg", "yes", "id", s(o, "id"), "create_time", s(o, "create_time"));
			}
			case "deleteproduct": remove("product", "id", ids(q.p("data"))); return obj("msg", "yes");
			case "updateproductnotintrial": return set("product", "id", csv(s(b, "ids")), "is_trial", "0");
			case "addccproduct": {
				JsonObject p = b.has("product") && b.get("product").isJsonObject() ? b.getAsJsonObject("product") : b;
				o = add("product", product(s(p, "name"), s(p, "file_url"), s(p, "cid").isEmpty() ? "-1" : s(p, "cid")));
				o.addProperty("ccContent", q.body);
				o.addProperty("client_id", q.p("client_id"));
				return obj("productId", Integer.parseInt(s(o, "id")));
			}
			case "addpaizhaolibrary":
				if (first("library", "name", "拍照产品") == null)
					add("library", obj("name", "拍照产品", "is_open", "0", "file_url", "", "thumb_url", "", "priority", 9999));
				return "yes";
			case "uploadcasem": {
				JsonObject cs = addCase(b.getAsJsonObject("cases"), null);
				for (JsonElement e : arr(b, "casePhotoList")) {
					JsonObject ph = snake(e.getAsJsonObject());
					ph.addProperty("cid", s(cs, "id"));
					ph.remove("id");
					add("case_photo", ph);
				}
				return obj("msg", "yes", "id", s(cs, "id"));
			}
			case "deletecasebyid": case "deletecasesbyids": {
				Set<String> ids = csv(q.p(c.equals("deletecasebyid") ? "id" : "ids"));
				remove("case_photo", "cid", ids);
				return remove("new_case", "id", ids) > 0 ? "yes" : "no";
			}
			case "updatecaseviewtimes": {
				JsonObject cs = first("new_case", "id", q.p("case_id"));
				if (cs != null) cs.addProperty("view_times", String.valueOf(num(s(cs, "view_times")) + 1));
				return "yes";
			}
			case "newaddcase": {
				JsonArray out = new JsonArray();
				for (JsonElement e : q.json != null && q.json.isJsonArray() ? q.json.getAsJsonArray() : new JsonArray())
					out.add(addCatalog(e.getAsJsonObject(), null));
				return obj("status", true, "msg", "yes", "result", out);
			}
			case "delcases": {
				Set<String> cats = csv(s(b, "catelogids")), cases = csv(s(b, "caseids"));
				remove("new_case_catelog", "id", cats);
				for (JsonElement e : where("new_case", "cid", null))
					if (cats.contains(s(e.getAsJsonObject(), "cid"))) cases.add(s(e.getAsJsonObject(), "id"));
				remove("new_case", "id", cases);
				remove("case_photo", "cid", cases);
				return "yes";
			}
			case "renamecatelog": case "renamecase": {
				String coll = c.equals("renamecase") ? "new_case" : "new_case_catelog";
				for (JsonElement e : q.json != null && q.json.isJsonArray() ? q.json.getAsJsonArray() : new JsonArray())
					set(coll, "id", s(e.getAsJsonObject(), "id"), "name", s(e.getAsJsonObject(), "name"));
				return "yes";
			}
			case "addalbum":
				o = add("album", obj("aid", q.p("aid"), "file_url", q.p("url"), "thumb_url", q.p("url"),
						"priority", q.p("priority"), "client_id", q.p("client_id"), "share", q.p("share"), "tagids", ""));
				return s(o, "id");
			case "addalbumcover":
				o = add("album_cover", obj("name", q.p("name"), "music_url", q.p("music_url"), "uid", q.p("uid"),
						"uname", q.p("uname"), "file_url", "", "thumb_url", "", "priority", 1, "mark", ""));
				return s(o, "id");
			case "deletealbums": remove("album", "id", ids(q.p("ids"))); return obj("msg", "yes");
			case "deletealbumcover":
				remove("album", "aid", ids(q.p("aids")));
				remove("album_cover", "id", ids(q.p("aids")));
				return obj("msg", "yes");
			// ---- client prices
			case "updatesingleclientproductprice":
				upsert("client_product_price", obj("pid", q.p("pid"), "client_id", q.p("client_id"), "price", q.p("price")), "pid");
				return "yes";
			case "updateclientbomprice": case "updateclientcolorprice": {
				boolean bom = c.equals("updateclientbomprice");
				for (JsonElement e : arr(b, "prices"))
					upsert(bom ? "client_bom_price" : "client_color_price", snake(e.getAsJsonObject()), bom ? "bid" : "cid");
				return "yes";
			}
			// ---- purchase orders (dealer -> factory)
			case "addorder": return r.startsWith("AppKshowOrderSp") ? addOrderSp(q) : addOrder(q);
			case "loadordergroup": {
				String cid = q.p("cid");
				return "0".equals(cid) || cid == null ? col("order_group") : where("order_group", "cid", cid);
			}
			case "loadorder": return where("orders", "gid", q.p("gid"));
			case "getorder": {
				JsonObject og = first("order_group", "id", q.p("gid"));
				if (r.startsWith("AppKshowOrderSp")) return og == null ? "" : obj("gidinfo", og, "order_total", og.get("attr"));
				JsonArray a = new JsonArray();
				for (JsonElement e : where("orders", "gid", q.p("gid"))) {
					JsonObject x = e.getAsJsonObject().deepCopy();
					x.add("oss", where("order_steps", "oid", s(x, "id")));
					a.add(x);
				}
				return a;
			}
			case "setorderstatus": { // "1" (viewed) only lifts a new group; it doesn't undo a quote or a payment
				JsonObject og = first("order_group", "id", s(b, "id"));
				if ("1".equals(s(b, "status")) && og != null && !"0".equals(s(og, "status"))) return "yes";
				return set("order_group", "id", s(b, "id"), "status", s(b, "status"));
			}
			case "beginproduction": return orderStep(csv(q.p("ids")), 1);
			case "begindeliver": return orderStep(csv(q.p("ids")), 2);
			case "updatelogistics": {
				set("orders", "id", csv(q.p("ids")), "logistics_info", q.p("logistics"));
				for (JsonElement e : whereIn("orders", "id", csv(q.p("ids"))))
					set("order_group", "id", s(e.getAsJsonObject(), "gid"), "logistics_info", q.p("logistics"));
				return "yes";
			}
			case "provideprice": {
				String[] ids = q.p("ids").split(","), prices = q.p("price").split(","); // a price for each id, in turn
				for (int i = 0; i < ids.length; i++) set("orders", "id", ids[i], "price", prices[i]);
				double sum = 0;
				for (JsonElement e : where("orders", "gid", q.p("gid"))) sum += num(s(e.getAsJsonObject(), "price"));
				set("order_group", "id", q.p("gid"), "money", String.valueOf(sum));
				return set("order_group", "id", q.p("gid"), "status", "2"); // quoted: the dealer may pay
			}
			case "deleteorder": return set("orders", "id", q.p("oid"), "del_status", 1);
			case "getremainmoney": {
				JsonObject g = first("order_group", "id", q.p("gid"));
				if (g == null) return "no";
				return obj("msg", "yes", "price", String.valueOf(num(s(g, "money")) - num(s(g, "money_pay"))));
			}
			case "remindpay": case "pushorder":
				add("pushes", obj("uid", q.p("uid"), "gid", q.p("gid"), "id", q.p("id"), "text", q.p("text"), "time", now()));
				return "yes";
			case "updateorder": return updateOrderSp(q);
			default: return null;
		}
	}

	// ---------------------------------------------------------------- central login and the fee check

	private Object login(String name, String pwd, Req q) {
		JsonObject acc = first("accounts", "user_name", name);
		if (acc == null) return obj("status", -1, "msg", "用户不存在");
		if (!s(acc, "password").equals(pwd)) return obj("status", -2, "msg", "用户名或密码错误");
		JsonObject d = acc.deepCopy();
		acc.addProperty("login_times", String.valueOf((int) num(s(acc, "login_times")) + 1));
		d.remove("password");
		d.addProperty("server_url", "http://" + q.host + "/KS_Mobile/" + s(acc, "background_version"));
		d.addProperty("PHPSESSID", UUID.randomUUID().toString().replace("-", ""));
		sessions.put(s(d, "PHPSESSID"), s(acc, "uid"));
		if ("1".equals(s(acc, "type"))) {
			JsonObject f = first("accounts", "id", s(acc, "fid"));
			JsonObject fr = obj("id", s(f, "id"), "uid", s(f, "uid"), "name", s(f, "name"), "phone", s(f, "phone"),
					"not_pay_for_server", s(f, "not_pay_for_server"), "db_host", s(f, "db_host"),
					"server_url", s(d, "server_url"), "order_type", s(f, "order_type"), "f_start", s(f, "is_start"));
			JsonArray friends = new JsonArray();
			friends.add(fr);
			d.add("friends", friends);
		}
		return obj("status", 1, "msg", "登录成功", "data", d);
	}

	/** The annual fee is unpaid unless a test marked the account paid through {@link #setPaid}. */
	private JsonObject fee(String uid) {
		boolean paid = uid != null && paidUids.contains(uid);
		JsonObject f = db.get("annual_fee").getAsJsonObject();
		return obj("need_remind", !paid, "need_pay", !paid, "tip_text", s(f, "tip_text"),
				"overtime_soon_tip", s(f, "overtime_soon_tip"), "expiration_time", s(f, "expiration_time"),
				"annual_fee", s(f, "annual_fee"), "contact_phone", s(f, "contact_phone"));
	}

	private JsonArray clients(String factoryUid) {
		JsonObject f = factoryUid == null ? null : first("accounts", "uid", factoryUid);
		JsonArray a = new JsonArray();
		for (JsonElement e : where("accounts", "type", "1")) {
			JsonObject c = e.getAsJsonObject();
			if (f != null && !s(f, "id").equals(s(c, "fid"))) continue;
			a.add(obj("id", s(c, "uid"), "clientid", s(c, "id"), "uid", s(c, "uid"), "username", s(c, "name"),
					"name", s(c, "name"), "telephone", s(c, "phone"), "password", s(c, "password"),
					"is_start", "0".equals(s(c, "is_start")) ? 2 : 1, "view_times", s(c, "view_times"),
					"login_times", s(c, "login_times"), "last_active", s(c, "last_active"), "address", s(c, "address"),
					"brand", s(c, "brand"), "lat", s(c, "lat"), "lon", s(c, "lon")));
		}
		return a;
	}

	private JsonArray recent(String fid) {
		Map<String, JsonObject> by = new LinkedHashMap<>();
		for (JsonElement e : where("accounts", "fid", fid)) {
			JsonObject c = e.getAsJsonObject();
			for (JsonElement l : where("login_records", "user_id", s(c, "uid"))) {
				JsonObject r = by.computeIfAbsent(s(c, "uid"), k -> obj("uid", k, "cid", s(c, "id"),
						"username", s(c, "name"), "count", 0));
				r.addProperty("count", r.get("count").getAsInt() + 1);
				r.addProperty("time", s(l.getAsJsonObject(), "login_time"));
				r.addProperty("last_active", s(l.getAsJsonObject(), "login_time"));
			}
		}
		JsonArray a = new JsonArray();
		by.values().forEach(a::add);
		return a;
	}

	// ---------------------------------------------------------------- orders, cases

	private Object addOrder(Req q) {
		String month = "PV" + now().substring(0, 7).replace("-", ""); // numbered in the month, as PV202405001
		int numbered = 0;
		for (JsonElement e : col("order_group")) if (s(e.getAsJsonObject(), "order_code").startsWith(month)) numbered++;
		JsonObject g = add("order_group", obj("cid", q.p("cid"), "customer", q.p("customer"), "name", q.p("name"),
				"tel", q.p("tel"), "address", q.p("address"), "ps", q.p("ps"), "consumer_gid", q.p("consumer_gid"),
				"order_code", String.format("%s%03d", month, numbered + 1),
				"status", "0", "pay_status", "0", "money", "0", "money_pay", "0", "logistics_info", "",
				"create_time", now()));
		double sum = 0;
		if (q.json != null && q.json.isJsonArray()) for (JsonElement e : q.json.getAsJsonArray()) {
			JsonObject po = e.getAsJsonObject();
			JsonObject o = po.has("order") ? po.getAsJsonObject("order").deepCopy() : new JsonObject();
			if (o.has("fileUrl")) o.add("file_url", o.remove("fileUrl"));
			o.remove("id");
			o.addProperty("gid", s(g, "id"));
			o.addProperty("status", 0);
			o.addProperty("del_status", 0);
			if (!o.has("price")) o.addProperty("price", 0); // not quoted yet: the column's default
			o.add("attr", po.has("attr") ? po.get("attr") : new JsonArray());
			sum += num(s(o, "total_price"));
			add("orders", o);
		}
		g.addProperty("money", String.valueOf(sum));
		return obj("msg", "yes", "gid", s(g, "id"));
	}

	/** Customised-furniture order: {ordergroup:{info, attr}, order:[NewOrder]}. */
	private Object addOrderSp(Req q) {
		JsonObject b = q.json != null && q.json.isJsonObject() ? q.json.getAsJsonObject() : new JsonObject();
		JsonObject og = b.has("ordergroup") ? b.getAsJsonObject("ordergroup") : new JsonObject();
		JsonObject g = og.has("info") ? og.getAsJsonObject("info").deepCopy() : new JsonObject();
		g.remove("id");
		g.add("attr", og.has("attr") ? og.get("attr") : new JsonArray());
		for (String k : new String[]{"status", "pay_status", "money", "money_pay"}) g.addProperty(k, "0");
		g.addProperty("create_time", now());
		add("order_group", g);
		for (JsonElement e : arr(b, "order")) {
			JsonObject o = e.getAsJsonObject().deepCopy();
			o.remove("id");
			o.addProperty("gid", s(g, "id"));
			add("orders", o);
		}
		return obj("msg", "yes", "gid", s(g, "id"));
	}

	/** AppKshowOrderSp updateOrder: the group takes the sent details and formats, its orders are replaced. */
	private Object updateOrderSp(Req q) {
		JsonObject g = first("order_group", "id", q.p("gid"));
		if (g == null) return obj("msg", "no");
		JsonObject b = q.json != null && q.json.isJsonObject() ? q.json.getAsJsonObject() : new JsonObject();
		JsonObject og = b.has("ordergroup") ? b.getAsJsonObject("ordergroup") : new JsonObject();
		if (og.has("info")) {
			for (Map.Entry<String, JsonElement> e : og.getAsJsonObject("info").entrySet())
				if (!"id".equals(e.getKey())) g.add(e.getKey(), e.getValue());
		}
		if (og.has("attr")) g.add("attr", og.get("attr"));
		remove("orders", "gid", Collections.singleton(s(g, "id")));
		for (JsonElement e : arr(b, "order")) {
			JsonObject o = e.getAsJsonObject().deepCopy();
			o.remove("id");
			o.addProperty("gid", s(g, "id"));
			add("orders", o);
		}
		return obj("msg", "yes");
	}

	private String orderStep(Set<String> ids, int status) {
		for (JsonElement e : whereIn("orders", "id", ids)) {
			JsonObject o = e.getAsJsonObject();
			o.addProperty("status", status);
			add("order_steps", obj("oid", s(o, "id"), "step", String.valueOf(status), "end_time", now()));
		}
		return ids.isEmpty() ? "no" : "yes";
	}

	private JsonObject addCase(JsonObject cs, String cid) {
		JsonObject x = snake(cs);
		for (String k : new String[]{"clientName", "clientId"}) if (cs.has(k)) x.add(k, cs.get(k));
		x.remove("id");
		x.remove("sid");
		if (cid != null) x.addProperty("cid", cid);
		for (String k : new String[]{"pid", "city", "address", "info", "file_url", "thumb_url", "clientName", "name"})
			if (!x.has(k) || x.get(k).isJsonNull()) x.addProperty(k, "");
		if (!x.has("create_time")) x.addProperty("create_time", now());
		x.addProperty("view_times", "0");
		if (!x.has("hide")) x.addProperty("hide", "0");
		return add("new_case", x);
	}

	private JsonObject addCatalog(JsonObject in, String parent) {
		JsonObject c = obj("lId", s(in, "lId"), "fId", parent != null ? parent : s(in, "fId").isEmpty() ? "0" : s(in, "fId"),
				"name", s(in, "name"), "clientName", s(in, "clientName"), "clientId", s(in, "clientId"),
				"priority", s(in, "priority"), "area", s(in, "area"),
				"createTime", s(in, "createTime").isEmpty() ? now() : s(in, "createTime"),
				"catelog_cover", s(in, "catelogCover"));
		JsonObject had = s(in, "id").isEmpty() ? null : first("new_case_catelog", "id", s(in, "id"));
		if (had != null) c = had; // an existing folder takes the new cases and sub-folders
		else add("new_case_catelog", c);
		JsonObject out = in.deepCopy();
		out.addProperty("id", Long.parseLong(s(c, "id")));
		out.addProperty("sid", s(c, "id"));
		JsonArray cases = new JsonArray(), subs = new JsonArray();
		for (JsonElement e : arr(in, "cases")) {
			JsonObject x = addCase(e.getAsJsonObject(), s(c, "id")), y = e.getAsJsonObject().deepCopy();
			y.addProperty("id", Long.parseLong(s(x, "id")));
			y.addProperty("sid", s(x, "id"));
			cases.add(y);
		}
		for (JsonElement e : arr(in, "catelog")) subs.add(addCatalog(e.getAsJsonObject(), s(c, "id")));
		out.add("cases", cases);
		out.add("catelog", subs);
		return out;
	}

	private JsonObject product(String name, String url, String cid) {
		return obj("cid", cid, "name", name, "price", "0", "sale_price", "0", "file_url", url, "thumb_url", url,
				"change_count", "0", "note", "", "is_trial", "0", "trial_end_time", "", "id_inMTW", "",
				"unit", "", "base_price", "0", "create_time", now(), "rids", "", "ccContent", "");
	}

	// ---------------------------------------------------------------- REST families

	/** kshow_slim: measuring, consumer (retail) orders, order groups, library purchase. */
	private Object slim(String[] s, Req q) {
		JsonObject b = q.json != null && q.json.isJsonObject() ? q.json.getAsJsonObject() : new JsonObject();
		String f = s.length > 0 ? s[0] : "";
		String g = s.length > 1 ? s[1] : "";
		String a1 = s.length > 1 ? s[1] : null, a2 = s.length > 2 ? s[2] : null;
		switch (f) {
			case "load_order_group": {
				JsonArray r = new JsonArray();
				String search = s.length > 4 ? dec(s[4]) : "";
				for (JsonElement e : "0".equals(a1) ? col("order_group") : where("order_group", "cid", a1)) {
					JsonObject gr = e.getAsJsonObject();
					if (!search.isEmpty() && !gr.toString().contains(search)) continue;
					r.add(obj("group", gr, "orders", where("orders", "gid", s(gr, "id"))));
				}
				return slimOk(page(r, s, 2));
			}
			case "consumerorders":
				if ("POST".equals(q.method)) { addConsumer(b); return slimOk("true"); }
				return slimOk(page(consumers(a1, null), s, 2));
			case "consumermeasureorderswithstate": return slimOk(page(consumers(a1, a2), s, 3));
			case "consumerorderList":
				for (JsonElement e : q.json != null && q.json.isJsonArray() ? q.json.getAsJsonArray() : new JsonArray())
					addConsumer(e.getAsJsonObject());
				return slimOk("true");
			case "arrange_measure": case "update_consumermeasureorders": {
				JsonObject st = first("consumer_orders", "id", s(b, "gid"));
				if (st == null) return obj("status", "0", "msg", "no", "result", "false");
				for (Map.Entry<String, JsonElement> e : b.entrySet()) if (!e.getKey().equals("id")) st.add(e.getKey(), e.getValue());
				if (f.equals("arrange_measure") && !b.has("measure_state")) st.addProperty("measure_state", "1");
				if (f.equals("update_consumermeasureorders") && measured(b)) st.addProperty("measure_state", "2");
				return slimOk("true");
			}
			case "ipad": return slimIpad(g, s.length > 2 ? s[2] : "", b, q);
			case "android": return slimAndroid(g, b);
			default: return null;
		}
	}

	private Object slimIpad(String f, String arg, JsonObject b, Req q) {
		switch (f) {
			case "getMeasureCount": {
				JsonArray r = new JsonArray();
				JsonObject acc = first("accounts", "uid", arg);
				String today = now().substring(0, 10);
				JsonArray who = where("accounts", "fid", s(acc, "id")); // the account and its dealers
				who.add(acc);
				for (JsonElement a : who) {
					String uid = s(a.getAsJsonObject(), "uid");
					int n = 0, t = 0;
					for (JsonElement e : where("measure_user", "uid", uid)) {
						n++;
						JsonObject m = e.getAsJsonObject();
						if ((s(m, "create_time") + s(m, "createTime")).startsWith(today)) t++;
					}
					r.add(obj("name", s(a.getAsJsonObject(), "name"), "uid", uid, "count", n, "todayCount", t));
				}
				return r;
			}
			case "saveMeasureUser2":
				for (JsonElement e : arr(b, "measureUsers")) {
					JsonObject mu = first("measure_user", "id", arg);
					if (mu != null) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet())
						if (!x.getKey().equals("id")) mu.add(x.getKey(), x.getValue());
				}
				return slimOk("yes");
			case "addMeasureUser2": {
				JsonObject mu = null;
				for (JsonElement e : arr(b, "measureUsers")) mu = addMeasureUser(e.getAsJsonObject(), arg);
				return slimOk(mu == null ? "" : s(mu, "id"));
			}
			case "deleteMeasureUser": {
				Set<String> ids = csv(arg);
				remove("measure_user", "id", ids);
				return slimOk("yes");
			}
			case "getLibraryOnLine": { // the libraries the session's account bought and has not got yet
				JsonObject d = new JsonObject();
				JsonArray pids = new JsonArray();
				for (JsonElement e : where("library_purchases", "uid", sessions.get(q.session))) {
					JsonObject buy = e.getAsJsonObject();
					if ("1".equals(s(buy, "got"))) continue;
					for (Map.Entry<String, JsonElement> t : buy.entrySet()) {
						if (!t.getValue().isJsonArray()) continue;
						if (!d.has(t.getKey())) d.add(t.getKey(), new JsonArray());
						for (JsonElement row : t.getValue().getAsJsonArray()) {
							if (t.getKey().equals("product")) { // the buyer's copy is made now
								row.getAsJsonObject().addProperty("create_time", now());
								pids.add(s(row.getAsJsonObject(), "id"));
							}
							d.getAsJsonArray(t.getKey()).add(row);
							col(t.getKey()).add(row.deepCopy()); // now part of the account's catalogue
						}
					}
					buy.addProperty("got", "1");
				}
				d.add("version", obj("id", s(db.get("library_version").getAsJsonObject(), "id")));
				d.add("recent_import_data", obj("import_pid_list", pids));
				return d;
			}
			default: return null;
		}
	}

	private Object slimAndroid(String f, JsonObject b) {
		switch (f) {
			case "uploadOfflineMeasureData": {
				String uid = s(b, "uid");
				JsonArray wraps = arr(b, "measureUserWraps");
				for (JsonElement w : wraps) {
					JsonObject wu = w.getAsJsonObject();
					JsonObject mu = addMeasureUser(get(wu, "measureUser").getAsJsonObject(), uid);
					wu.add(key(wu, "measureUser"), mu);
					for (JsonElement rw : arr(wu, "measureRoomWraps")) {
						JsonObject rwo = rw.getAsJsonObject();
						rwo.add(key(rwo, "measureRoom"), addMeasureRoom(get(rwo, "measureRoom").getAsJsonObject(),
								s(mu, "id"), arr(rwo, "measureLines")));
					}
				}
				return slimOk(wraps);
			}
			case "addMeasureRoom": {
				JsonObject room = addMeasureRoom(get(b, "measureRoom").getAsJsonObject(), null, arr(b, "measureLines"));
				return slimOk(s(room, "id"));
			}
			case "updateMeasureRoom":
				remove("measure_line", "rid", Collections.singleton(s(b, "rid")));
				for (JsonElement l : arr(b, "measureLines")) {
					l.getAsJsonObject().addProperty("rid", s(b, "rid"));
					l.getAsJsonObject().remove("id");
					add("measure_line", l.getAsJsonObject());
				}
				return slimOk("yes");
			case "deleteMeasureRoom": {
				Set<String> ids = csv(s(b, "mids"));
				remove("measure_room", "id", ids);
				remove("measure_line", "rid", ids);
				return slimOk("yes");
			}
			default: return null;
		}
	}

	private JsonObject addMeasureUser(JsonObject mu, String uid) {
		mu.remove("id");
		if (uid != null && !uid.isEmpty()) mu.addProperty("uid", uid);
		if (!mu.has("create_time") && !mu.has("createTime")) mu.addProperty("create_time", now());
		mu.addProperty("completed", s(mu, "completed").isEmpty() ? "0" : s(mu, "completed"));
		return add("measure_user", mu);
	}

	private JsonObject addMeasureRoom(JsonObject room, String mid, JsonArray lines) {
		room.remove("id");
		if (mid != null) room.addProperty("mid", mid);
		add("measure_room", room);
		for (JsonElement l : lines) {
			l.getAsJsonObject().remove("id");
			l.getAsJsonObject().addProperty("rid", s(room, "id"));
			add("measure_line", l.getAsJsonObject());
		}
		return room;
	}

	private void addConsumer(JsonObject w) {
		w.remove("id");
		if (!w.has("create_time")) w.addProperty("create_time", now());
		if (!w.has("measure_state")) w.addProperty("measure_state", "0");
		add("consumer_orders", w);
		w.addProperty("gid", s(w, "id"));
		w.addProperty("sid", s(w, "id"));
	}

	/** Measured: some line of the group carries a measured value. */
	private static boolean measured(JsonObject wrap) {
		for (JsonElement o : arr(wrap, "customOrders"))
			for (JsonElement a : arr(o.getAsJsonObject(), "measureFormatAttr"))
				if (!s(a.getAsJsonObject(), "value").isEmpty()) return true;
		return false;
	}

	private JsonArray consumers(String uid, String state) {
		JsonArray r = new JsonArray();
		for (JsonElement e : col("consumer_orders")) {
			JsonObject w = e.getAsJsonObject();
			if (w.has("uid") && !s(w, "uid").equals(uid)) continue;
			if (state != null && !Arrays.asList(state.split(",")).contains(s(w, "measure_state"))) continue; // e.g. "1,2"
			r.add(w);
		}
		return r;
	}

	/** KS_Mobile_Slim: rough-house accessories, measuring archive, brand info. */
	private Object mobileSlim(String[] s, Req q) {
		JsonObject b = q.json != null && q.json.isJsonObject() ? q.json.getAsJsonObject() : new JsonObject();
		String f = String.join("/", Arrays.asList(s).subList(0, Math.min(2, s.length)));
		switch (f) {
			case "measure/archive":
				set("measure_user", "id", csv(s.length > 2 ? s[2] : ""), "completed", "1");
				return obj("status", 1);
			case "accesso/addAccessoCatelog": {
				JsonObject o = add("accesso_catelogs", obj("name", s(b, "name"), "priority", "0"));
				return obj("status", 1, "data", s(o, "id"));
			}
			case "accesso/addAccesso": {
				JsonObject o = add("accessos", obj("cid", s(b, "cid"), "name", s(b, "name"), "file_url", s(b, "file_url"),
						"thumb_url", s(b, "thumb_url")));
				return obj("status", 1, "data", s(o, "id"));
			}
			case "accesso/deleteAccesso": remove("accessos", "id", csv(s(b, "ids"))); return obj("status", 1);
			case "accesso/deleteAccessoCatelog":
				remove("accessos", "cid", csv(s(b, "id")));
				remove("accesso_catelogs", "id", csv(s(b, "id")));
				return obj("status", 1);
			case "brandInterface/getInformation":
				return obj("data", where("brand_interfaces", "brand", s.length > 2 ? dec(s[2]) : ""));
			default: return null;
		}
	}

	/** slim_kshop: K-shop login and campaigns/awards. */
	private Object kshop(String[] s, Req q) {
		String p = String.join("/", s);
		JsonObject b = q.json != null && q.json.isJsonObject() ? q.json.getAsJsonObject() : new JsonObject();
		if (p.startsWith("common/info/") && s.length > 3) {
			JsonObject u = first("accounts", "id", s[2]);
			return obj("data", obj("user", kshopUser(u), "shop_info", first("shops", "uid", s[3])));
		}
		if (p.startsWith("login/klink_login")) {
			JsonObject u = first("accounts", "phone", q.p("phone"));
			return obj("data", obj("user", kshopUser(u), "shop_info", first("shops", "uid", s(u, "uid"))));
		}
		if (p.startsWith("common/openactivities/") || p.startsWith("activities/closedactivities/")) {
			boolean open = p.startsWith("common");
			JsonObject shop = open ? first("shops", "uid", s[2]) : first("shops", "id", s[2]);
			JsonArray r = new JsonArray();
			for (JsonElement e : where("activities", "shop_id", s(shop, "id")))
				if (open == "1".equals(s(e.getAsJsonObject(), "state"))) r.add(e);
			return obj("data", page(r, s, 3));
		}
		if (p.startsWith("activities/activities1")) {
			JsonObject act = b.has("activity") ? b.getAsJsonObject("activity") : new JsonObject();
			act.remove("id");
			if (!act.has("state")) act.addProperty("state", "1");
			act.addProperty("create_time", now());
			add("activities", act);
			for (JsonElement e : arr(b, "award_pool")) {
				JsonObject aw = e.getAsJsonObject();
				aw.remove("id");
				aw.addProperty("activity_id", s(act, "id"));
				aw.addProperty("shop_id", s(act, "shop_id"));
				add("awards", aw);
			}
			return obj("data", act);
		}
		if (p.startsWith("activities/delete/activities/")) {
			Set<String> id = csv(s[s.length - 1]);
			int n = remove("activities", "id", id) + remove("awards", "id", id);
			return obj("data", n);
		}
		if (p.startsWith("activities/page")) { // a campaign's page, as its activity_url names it
			JsonObject a = first("activities", "id", q.p("id"));
			return a == null ? null : "<html><body><h3>" + s(a, "name") + "</h3><p>" + s(a, "content") + "</p><p>" + s(a, "rule") + "</p></body></html>";
		}
		if (p.startsWith("award/awards/shop/")) return obj("data", page(where("awards", "shop_id", s[3]), s, 4));
		if (p.startsWith("award/awards/private/shop/")) {
			JsonArray r = new JsonArray();
			for (JsonElement e : where("awards", "shop_id", s[4])) if (!"1".equals(s(e.getAsJsonObject(), "is_public"))) r.add(e);
			return obj("data", page(r, s, 5));
		}
		if (p.startsWith("award/awards/activity/")) return obj("data", where("award_records", "activity_id", s[3]));
		return null;
	}

	private JsonObject kshopUser(JsonObject u) {
		return u == null ? new JsonObject() : obj("id", s(u, "id"), "uid", s(u, "uid"), "name", s(u, "name"), "phone", s(u, "phone"));
	}

	/** kcircle / api public/user: dealer ("door shop") accounts. */
	private Object circle(String[] s, Req q) {
		String f = s.length > 0 ? s[0] : "";
		switch (f) {
			case "login_verify": {
				JsonObject u = first("men_users", "user_name", q.p("user_name"));
				if (u == null || !s(u, "user_pwd").equals(q.p("user_pwd"))) return obj("return", 1, "error", "用户名或密码错误");
				return obj("return", 0, "data", obj("men_factory_id", s(u, "factory_id"), "men_id_internal", s(u, "men_id")).toString());
			}
			case "get_men_by_id": {
				JsonObject u = first("men_users", "kshow_uid", s.length > 1 ? s[1] : "");
				if (u == null) return "no";
				JsonObject c = u.deepCopy();
				c.remove("user_pwd");
				return obj("user", c);
			}
			case "get_distributor_by_kshow_id": {
				JsonArray r = new JsonArray();
				for (JsonElement e : col("door_clients")) { // the door shops bound to this factory's clients
					String fid = s(first("accounts", "uid", s(e.getAsJsonObject(), "kshow_id")), "fid");
					if (!fid.isEmpty() && s(first("accounts", "id", fid), "uid").equals(s.length > 1 ? s[1] : "")) r.add(e);
				}
				return obj("data", r);
			}
			case "unbind_men_kshow": {
				JsonObject b = q.json != null && q.json.isJsonObject() ? q.json.getAsJsonObject() : new JsonObject();
				remove("door_clients", "kshow_id", Collections.singleton(s(b, "kshow_id")));
				return obj("return", "ok");
			}
			default: return null;
		}
	}

	/** kmen public: the dealer's "check orders" module (bills, orders, deliveries, payments). */
	private Object men(String[] s, Req q) {
		String f = s[0], a = s.length > 1 ? s[1] : "";
		JsonArray orders = where("men_orders", "men_id", a);
		switch (f) {
			case "undeliveryOrderInfo": case "deliveredOrderInfo": {
				JsonArray r = new JsonArray();
				for (JsonElement e : orders)
					if ("1".equals(s(e.getAsJsonObject(), "delivered")) == f.startsWith("delivered")) r.add(e);
				return obj("orders", r, "groups", where("men_groups", "men_id", a));
			}
			case "orderList": { // the shop's orders summed per buyer, and per day for orders with no buyer
				Map<String, JsonObject> by = new LinkedHashMap<>(), day = new LinkedHashMap<>();
				for (JsonElement e : orders) {
					JsonObject o = e.getAsJsonObject();
					String buyer = s(o, "buyer"), d = s(o, "order_time").length() > 10 ? s(o, "order_time").substring(0, 10) : s(o, "order_time");
					JsonObject g = (buyer.isEmpty() ? day : by).computeIfAbsent(buyer.isEmpty() ? d : buyer,
							k -> obj("buyer", buyer, "date_time", d, "num", 0, "oids", "", "sum_money", 0));
					g.addProperty("num", g.get("num").getAsInt() + 1);
					g.addProperty("oids", (s(g, "oids").isEmpty() ? "" : s(g, "oids") + ",") + s(o, "id"));
					g.addProperty("sum_money", num(s(g, "sum_money")) + num(s(o, "money")));
				}
				JsonArray b = new JsonArray(), t = new JsonArray();
				by.values().forEach(b::add);
				day.values().forEach(t::add);
				return obj("groupbuyer", b, "groupdate", t);
			}
			case "orderInfo": return whereIn("men_orders", "id", csv(s.length > 2 ? s[2] : ""));
			case "orderDetail": {
				JsonObject o = first("men_orders", "id", a);
				if (o == null) return "no";
				return obj("order", where("men_orders", "id", a), "detail", where("men_order_details", "order_id", a),
						"process", where("men_order_process", "order_id", a));
			}
			case "orderDelivery": return obj("orders", where("men_orders", "id", a), "info", where("men_deliveries", "order_id", a));
			case "deliveryList": { // single shipments name their order_id, grouped ones their oids
				JsonArray one = new JsonArray(), grouped = new JsonArray();
				String[] range = (s.length > 2 ? s[2] : "").split("至");
				for (JsonElement e : where("men_deliveries", "men_id", a)) {
					String d = s(e.getAsJsonObject(), "delivery_date");
					if (range.length == 2 && (d.compareTo(range[0]) < 0 || d.substring(0, Math.min(10, d.length())).compareTo(range[1]) > 0)) continue;
					(s(e.getAsJsonObject(), "oids").isEmpty() ? one : grouped).add(e);
				}
				return obj("deliverys", one, "groups", grouped);
			}
			case "deliveryDetail": return obj("orders", whereIn("men_orders", "id", csv(s.length > 2 ? s[2] : "")));
			case "setReceived": return set("men_deliveries", "id", csv(a), "received", "1");
			case "financeRecords": return where("men_finance", "men_id", a);
			case "groupOrderDetail": return obj("orders", where("men_orders", "group_id", a), "groups", where("men_groups", "id", a));
			default: return null;
		}
	}

	/** kshoptest statistics, counted from the stored login and read records. */
	private Object stats(String[] s) {
		String f = s.length > 0 ? s[0] : "";
		if (f.equals("reset")) {
			add("check_order_requests", obj("phone", s.length > 1 ? s[1] : "", "time", now()));
			return obj("status", 1);
		}
		if (s.length < 4) return null;
		String from = day(s[1]), to = day(s[2]), uid = s[3];
		Map<String, Integer> n = new TreeMap<>();
		Map<String, String> readers = new HashMap<>(); // intentionuser: a reader's account name by its uid
		boolean byDate = f.equals("activeuser") || f.equals("brandexposure");
		for (JsonElement e : col(f.equals("activeuser") ? "login_records" : "read_records")) {
			JsonObject r = e.getAsJsonObject();
			String t = s(r, f.equals("activeuser") ? "login_time" : "time"), d = t.length() >= 10 ? t.substring(0, 10) : "";
			if (d.compareTo(from) < 0 || d.compareTo(to) > 0) continue;
			if (f.equals("activeuser") && !uid.equals(s(r, "user_id"))) continue;
			if (f.equals("starproduct") && !"0".equals(s(r, "type"))) continue; // product reads, by the product's id
			String key = byDate ? d : s(r, f.equals("starproduct") ? "type_id" : "uid");
			n.merge(key, 1, Integer::sum);
			readers.put(key, s(r, "user_name"));
		}
		List<Map.Entry<String, Integer>> rows = new ArrayList<>(n.entrySet());
		if (!byDate) rows.sort((a, b) -> b.getValue() - a.getValue()); // the most read first
		JsonArray out = new JsonArray();
		for (Map.Entry<String, Integer> e : rows)
			out.add(byDate ? obj("date", e.getKey(), "view", e.getValue())
					: obj("name", f.equals("starproduct") ? s(first("product", "id", e.getKey()), "name") : readers.get(e.getKey()),
							"pid", e.getKey(), "num", e.getValue()));
		return obj("status", 1, "msg", "", "error", "", "result", out);
	}

	private static String day(String d) {
		String[] p = d.split("-");
		return p.length < 3 ? d : String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
	}

	/** Partner web shop (MTW): login and trial-product pay quotes. */
	private Object mtw(String[] s, Req q) {
		if (s[0].equals("kShowLogin")) {
			JsonObject u = first("mtw_users", "username", q.p("username"));
			if (u == null || !s(u, "password").equals(q.p("password"))) return "no";
			return obj("uid", s(u, "uid"), "msg", "yes", "money", s(u, "money"), "integral", s(u, "integral"));
		}
		if (s[0].equals("checkActivity")) return "no";
		double sum = 0;
		for (JsonElement e : whereIn("product", "id", csv(q.p("pids")))) sum += num(s(e.getAsJsonObject(), "price"));
		if (s[0].equals("payTestProducts")) set("product", "id", csv(q.p("pids")), "is_trial", "0");
		return obj("flag", "yes", "note", "共" + csv(q.p("pids")).size() + "件产品", "money", String.valueOf(sum));
	}

	private Object payPage(Req q) {
		return "<html><body><h3>订单支付</h3><p>订单号：" + q.p("gid") + "</p><p>金额：" + q.p("ordermoney")
				+ "</p></body></html>";
	}

	private Object notice() {
		JsonArray n = col("notices");
		return n.size() == 0 ? obj("status", 1) : obj("status", 0, "content", s(n.get(n.size() - 1).getAsJsonObject(), "content"));
	}

	private Object advert(String type) {
		JsonObject a = first("adverts", "type", type);
		return a == null ? obj("status", 1) : obj("status", 0, "data", obj("image", s(a, "image"), "link", s(a, "link")));
	}

	/** Uploaded files come back as uploaded; pictures (and videos) the seed names are the placeholder image, app packages a placeholder package. */
	private Object file(String path) {
		if (files.containsKey(path)) return files.get(path);
		for (Map.Entry<String, byte[]> e : files.entrySet())
			if (path.endsWith("/" + e.getKey()) || e.getKey().endsWith("/" + path)) return e.getValue();
		if (path.endsWith(".apk")) return ("placeholder package " + path).getBytes(StandardCharsets.UTF_8);
		if (!path.matches("(?i).+\\.(png|jpe?g|gif|webp|bmp|mp4)")) return null;
		for (String t = path; ; t = t.substring(t.indexOf('/') + 1)) {
			if (seedText.contains("\"" + t + "\"") || seedText.contains("/" + t + "\"")) return placeholder;
			if (t.indexOf('/') < 0) return null;
		}
	}

	// ---------------------------------------------------------------- the store

	private JsonArray col(String name) {
		JsonElement e = db.get(name);
		if (e == null || !e.isJsonArray()) {
			e = new JsonArray();
			db.put(name, e);
		}
		return e.getAsJsonArray();
	}

	private JsonObject pick(String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) o.add(k, db.containsKey(k) ? db.get(k).deepCopy() : new JsonArray());
		return o;
	}

	private JsonObject add(String name, JsonObject o) {
		JsonArray c = col(name);
		if (!o.has("id") || s(o, "id").isEmpty()) {
			long max = 0;
			for (JsonElement e : c) max = Math.max(max, (long) num(s(e.getAsJsonObject(), "id")));
			o.addProperty("id", String.valueOf(max + 1));
		}
		c.add(o);
		return o;
	}

	private JsonObject first(String name, String key, String val) {
		for (JsonElement e : col(name)) if (s(e.getAsJsonObject(), key).equals(val)) return e.getAsJsonObject();
		return null;
	}

	private JsonArray where(String name, String key, String val) {
		JsonArray r = new JsonArray();
		for (JsonElement e : col(name)) if (val == null || s(e.getAsJsonObject(), key).equals(val)) r.add(e);
		return r;
	}

	private JsonArray whereIn(String name, String key, Set<String> vals) {
		JsonArray r = new JsonArray();
		for (JsonElement e : col(name)) if (vals.contains(s(e.getAsJsonObject(), key))) r.add(e);
		return r;
	}

	private int remove(String name, String key, Set<String> vals) {
		int n = 0;
		for (Iterator<JsonElement> it = col(name).iterator(); it.hasNext(); )
			if (vals.contains(s(it.next().getAsJsonObject(), key))) {
				it.remove();
				n++;
			}
		return n;
	}

	private String set(String name, String key, String val, String field, Object v) {
		return set(name, key, Collections.singleton(val), field, v);
	}

	private String set(String name, String key, Set<String> vals, String field, Object v) {
		JsonArray hit = whereIn(name, key, vals);
		for (JsonElement e : hit) e.getAsJsonObject().add(field, json(v));
		return hit.size() > 0 ? "yes" : "no";
	}

	private void upsert(String name, JsonObject o, String key) {
		for (JsonElement e : col(name)) {
			JsonObject x = e.getAsJsonObject();
			if (s(x, key).equals(s(o, key)) && s(x, "client_id").equals(s(o, "client_id"))) {
				x.addProperty("price", s(o, "price"));
				return;
			}
		}
		o.remove("id");
		add(name, o);
	}

	// ---------------------------------------------------------------- small helpers

	private static JsonObject slimOk(Object result) {
		return obj("status", "1", "msg", "yes", "result", result);
	}

	private static JsonArray page(JsonArray a, String[] s, int i) {
		if (s.length <= i + 1) return a;
		int pg = (int) num(s[i]), size = (int) num(s[i + 1]);
		if (size <= 0) return a;
		int from = Math.max(0, pg - 1) * size;
		JsonArray r = new JsonArray();
		for (int k = from; k < Math.min(a.size(), from + size); k++) r.add(a.get(k));
		return r;
	}

	private static Object orFalse(JsonArray a) {
		return a.size() == 0 ? "false" : a;
	}

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
		return o;
	}

	static JsonElement json(Object v) {
		if (v == null) return JsonNull.INSTANCE;
		if (v instanceof JsonElement) return (JsonElement) v;
		if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
		if (v instanceof Number) return new JsonPrimitive((Number) v);
		return new JsonPrimitive(v.toString());
	}

	static String s(JsonObject o, String k) {
		if (o == null) return "";
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** A member by its camelCase name or its snake_case form (the app serialises with both). */
	static JsonElement get(JsonObject o, String camel) {
		JsonElement e = o.get(camel);
		return e != null ? e : o.has(snake(camel)) ? o.get(snake(camel)) : new JsonObject();
	}

	static String key(JsonObject o, String camel) {
		return o.has(camel) ? camel : snake(camel);
	}

	static JsonArray arr(JsonObject o, String camel) {
		JsonElement e = o == null ? null : get(o, camel);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	static String snake(String k) {
		return k.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
	}

	static JsonObject snake(JsonObject o) {
		JsonObject r = new JsonObject();
		for (Map.Entry<String, JsonElement> e : o.entrySet()) r.add(snake(e.getKey()), e.getValue());
		return r;
	}

	static Set<String> csv(String v) {
		Set<String> r = new LinkedHashSet<>();
		if (v != null) for (String x : v.split(",")) if (!x.trim().isEmpty()) r.add(x.trim());
		return r;
	}

	/** Ids sent as a JSON array in the query ("[1,2]" or "[\"1\"]"). */
	static Set<String> ids(String v) {
		return csv(v == null ? null : v.replaceAll("[\\[\\]\" ]", ""));
	}

	static double num(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static int idx(String[] s, String k) {
		for (int i = 0; i < s.length; i++) if (s[i].equals(k)) return i;
		return -1;
	}

	static String[] tail(String[] s, int from) {
		return from >= s.length ? new String[0] : Arrays.copyOfRange(s, from, s.length);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	private static byte[] resource(String name) {
		try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
			return bo.toByteArray();
		} catch (IOException | NullPointerException e) {
			throw new IllegalStateException("missing resource " + name, e);
		}
	}
}

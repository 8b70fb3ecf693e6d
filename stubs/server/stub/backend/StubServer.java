// Stand-in for the app's backend server: a small in-memory HTTP server speaking the app's web_api protocol (signed envelope, DES bodies, PHPSESSID sessions) for tests.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

public class StubServer {
	static { System.setProperty("java.awt.headless", "true"); }

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final String OK = "000000";
	private static final String[] SIGN_ORDER = {"IP", "body", "userId", "version", "iMei", "type", "agentNo"};
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	// 系统参数（金额单位：分；费率单位：%）
	private static final long FLOOR_AMT = 1000, CEIL_AMT = 5000000, UPGRADE_AMT = 9900, WITHDRAW_FEE = 200, WITHDRAW_FLOOR = 2000;
	private static final long SHA_ADDITIONAL = 100, SHA_UPGRADE_AMT = 3000;
	private static final String SHA_RATE = "0.05", PUTONG_RATE = "0.60", PUTONG_ADD = "300", VIP_RATE = "0.38", VIP_ADD = "200";

	private final HttpServer http;
	private final SecureRandom rnd = new SecureRandom();
	private final Map<String, Session> sessions = new HashMap<>();
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Map<String, byte[]> images = new HashMap<>();
	private final Map<String, User> orders = new HashMap<>();
	private final List<Map<String, Object>> announces = new ArrayList<>();
	private Map<String, Object> release;
	private byte[] apk;
	private String lastCaptcha, failPath, failBody;
	private int seq = 10000, failStatus;

	static class Session { String captcha, userId; }

	static class User {
		String id, phone, pwd, name, desKey = "", level = "1", inviteCode, parentId = "", merchName = "", createTime;
		long profit;
		final Map<String, Map<String, Object>> creds = new TreeMap<>();      // credentialType -> record
		final Map<String, Map<String, Object>> cards = new LinkedHashMap<>(); // cardNo -> trading card
		final List<Map<String, Object>> trades = new ArrayList<>();
		final List<Map<String, Object>> profits = new ArrayList<>();         // type Y (分润) / X (提现)
	}

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		announces.add(map("title", "系统公告", "createTime", now(), "createTimeStr", now().substring(0, 10),
				"content", "<p>欢迎使用，快捷收款服务已开通。</p>"));
		publish("1", "1.0", false, "", new byte[0]); // the app's own version
		http.start();
	}

	public static StubServer start() throws IOException { return new StubServer(0); }

	public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

	public void stop() { http.stop(0); }

	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(server.url());
	}

	// ---- test accessors / seed ----

	public synchronized void addUser(String phone, String password) { createUser(phone, md5(password), ""); }

	/** For tests: the user's real-name documents and settlement card as submitted, then reviewed. */
	public synchronized void certify(String phone, String name, String idNo, String cardNo) {
		User user = null;
		for (User x : users.values()) if (x.phone.equals(phone)) user = x;
		user.creds.put("1", map("status", "0", "credentialType", "1", "credential", idNo, "photoUrl", "", "photoId", "", "remark", "", "credentialName", "身份证", "name", name));
		user.creds.put("2", map("status", "0", "credentialType", "2", "credential", idNo, "photoUrl", "", "photoId", "", "remark", "", "credentialName", "身份证", "name", name,
				"validStart", "2020-01-01", "validEnd", "长期"));
		user.creds.put("3", map("status", "0", "credentialType", "3", "credential", cardNo, "photoUrl", "", "photoId", "", "remark", "", "credentialName", bankName(cardNo),
				"name", name, "settleCardPhone", phone));
		review(user);
	}

	/** For tests: publishes a release; softversion answers it, and its downLoadUrl serves the APK bytes. */
	public synchronized void publish(String versionId, String versionName, boolean forced, String functionInfo, byte[] apk) {
		release = map("appType", "1", "versionId", versionId, "softVersion", versionName, "downLoadUrl", url() + "app/yjt.apk",
				"fileSize", String.format("%.2fM", apk.length / 1048576.0), "isUpgrade", forced ? "1" : "0", "functionInfo", functionInfo,
				"status", "1", "verUpdateTime", now());
		this.apk = apk;
	}

	/** For tests: the next request to the path is answered with this status and body instead. */
	public synchronized void answerNext(String path, int status, String body) {
		failPath = path;
		failStatus = status;
		failBody = body;
	}

	public synchronized String lastCaptcha() { return lastCaptcha; }

	public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

	// ---- HTTP ----

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			Session session = session(ex);
			if (path.equals(failPath)) {
				failPath = null;
				send(ex, failStatus, "text/plain", failBody);
				return;
			}
			if ("GET".equals(ex.getRequestMethod())) {
				String img = path.startsWith("img/") ? path.substring(4) : "", query = ex.getRequestURI().getQuery();
				String orderId = query != null && query.startsWith("orderId=") ? query.substring(8) : "";
				if (path.equals("wxapiother/getimgcaptcha")) send(ex, 200, "text/plain;charset=UTF-8", captcha(session));
				else if (images.containsKey(img)) send(ex, 200, "image/jpeg", images.get(img));
				else if (path.equals("ip")) send(ex, 200, "text/plain", ex.getRemoteAddress().getAddress().getHostAddress());
				else if (path.equals("app/yjt.apk")) send(ex, 200, "application/vnd.android.package-archive", apk);
				else if (path.equals("h5/pay") && orders.containsKey(orderId)) {
					pay(orderId);
					ex.getResponseHeaders().set("Location", url() + "wxapppay/frontback?orderId=" + orderId);
					send(ex, 302, "text/plain", "");
				} else if (path.equals("wxapppay/frontback") && orders.containsKey(orderId)) send(ex, 200, "text/html;charset=UTF-8", frontBack(orderId));
				else if (path.startsWith("h5/")) send(ex, 200, "text/html;charset=UTF-8", "<html><body><p>" + path.substring(3) + "</p></body></html>");
				else send(ex, 404, "text/plain", "not found");
				return;
			}
			Map<String, Object> reply = api(path, session, form(ex.getRequestBody()).get("web_api"));
			if (reply == null) send(ex, 404, "text/plain", "not found");
			else send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e));
		}
	}

	private Session session(HttpExchange ex) {
		List<String> cookies = ex.getRequestHeaders().get("Cookie");
		if (cookies != null) for (String line : cookies) for (String c : line.split(";")) {
			String[] kv = c.trim().split("=", 2);
			if (kv.length == 2 && kv[0].equals("PHPSESSID") && sessions.containsKey(kv[1])) return sessions.get(kv[1]);
		}
		String id = randomText(26);
		sessions.put(id, new Session());
		ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + id + "; Path=/");
		return sessions.get(id);
	}

	private static void send(HttpExchange ex, int code, String type, Object data) throws IOException {
		byte[] bytes = data instanceof byte[] ? (byte[]) data : String.valueOf(data).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
	}

	/** application/x-www-form-urlencoded 请求体 */
	private static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		Map<String, String> fields = new HashMap<>();
		for (String pair : new String(out.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
		}
		return fields;
	}

	// ---- envelope: sign check, session, decryption ----

	private Map<String, Object> api(String path, Session session, String webApi) throws Exception {
		if (webApi == null) return res("999999", "缺少web_api参数");
		User user = null;
		JsonObject req;
		try {
			JsonObject env = new JsonParser().parse(webApi).getAsJsonObject();
			Map<String, String> signed = new LinkedHashMap<>();
			for (String k : SIGN_ORDER) signed.put(k, str(env.get(k)));
			if (!md5(GSON.toJson(signed)).equals(str(env.get("sign")))) return res("999997", "签名校验失败");
			String uid = str(env.get("userId")), body = str(env.get("body"));
			if (uid == null || uid.isEmpty()) {
				req = body == null || body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
			} else {
				user = users.get(uid);
				if (user == null || !uid.equals(session.userId) || body == null) return res("999998", "登录已失效，请重新登录");
				byte[] plain = des(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(body), user.desKey);
				req = new JsonParser().parse(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
			}
		} catch (RuntimeException | GeneralSecurityException e) {
			return res("999999", "报文格式错误");
		}
		switch (path) {
			case "wxapiuser/login": return login(session, req);
			case "wxapiuser/checkphone": return checkPhone(param(req, "phone"));
			case "wxapiuser/register": return register(req);
			case "wxapiuser/inviteperson": return invitePerson(param(req, "inviteCode"));
			case "wxapiuser/resetpwd": return resetPwd(req);
			case "wxapiother/sendmsg": return sendMsg(session, req);
		}
		if (user == null) return res("999998", "登录已失效，请重新登录");
		return userApi(path, session, user, req);
	}

	// ---- plain (not logged in) endpoints ----

	private Map<String, Object> login(Session session, JsonObject req) {
		User user = byPhone(param(req, "account"));
		if (user == null || !user.pwd.equalsIgnoreCase(param(req, "password"))) return res("100001", "账号或密码错误");
		user.desKey = randomText(16);
		session.userId = user.id;
		return map("respCode", OK, "respMsg", "登录成功", "body", map("userId", user.id, "customerLevel", user.level, "account", user.phone, "parent_cus_id", user.parentId,
				"inviteCode", user.inviteCode, "agentNo", "A0001", "name", user.name, "phone_num", user.phone, "sex", "1",
				"h5PayUrl", url() + "h5/", "desKey", user.desKey, "h5RegisterUrl", registerUrl(user)));
	}

	private Map<String, Object> checkPhone(String phone) {
		if (!phone.matches("1\\d{10}")) return res("100001", "手机号格式不正确");
		return byPhone(phone) != null ? res("100002", "该手机号已注册") : res(OK, "该手机号未注册");
	}

	private Map<String, Object> register(JsonObject req) {
		String phone = param(req, "account"), invite = param(req, "inviteCode");
		User parent = byInvite(invite);
		if (!phone.matches("1\\d{10}")) return res("100001", "手机号格式不正确");
		if (byPhone(phone) != null) return res("100002", "该手机号已注册");
		if (param(req, "password").isEmpty()) return res("100001", "请输入密码");
		if (!invite.isEmpty() && parent == null) return res("100006", "邀请码不存在");
		if (!useSms(phone, param(req, "msgcaptcha"))) return res("100004", "短信验证码错误");
		createUser(phone, param(req, "password").toLowerCase(), parent == null ? "" : parent.id);
		return res(OK, "注册成功");
	}

	private Map<String, Object> invitePerson(String code) {
		User inviter = byInvite(code);
		if (inviter == null) return res("100006", "邀请码不存在");
		return map("respCode", OK, "respMsg", "成功", "body", map("name", inviter.name));
	}

	private Map<String, Object> resetPwd(JsonObject req) {
		User user = byPhone(param(req, "account"));
		if (user == null) return res("100003", "该手机号未注册");
		if (param(req, "password").isEmpty()) return res("100001", "请输入密码");
		if (!useSms(user.phone, param(req, "msgcaptcha"))) return res("100004", "短信验证码错误");
		user.pwd = param(req, "password").toLowerCase();
		return res(OK, "重置成功");
	}

	private Map<String, Object> sendMsg(Session session, JsonObject req) {
		String phone = param(req, "phone");
		if (session.captcha == null || !session.captcha.equalsIgnoreCase(param(req, "imgcaptcha"))) return res("100005", "图形验证码错误");
		if (!phone.matches("1\\d{10}")) return res("100001", "手机号格式不正确");
		boolean registered = byPhone(phone) != null;
		if ("1".equals(param(req, "type")) && registered) return res("100002", "该手机号已注册");
		if (!"1".equals(param(req, "type")) && !registered) return res("100003", "该手机号未注册");
		session.captcha = null;
		smsCodes.put(phone, String.format("%06d", rnd.nextInt(1000000)));
		return res(OK, "验证码已发送");
	}

	// ---- logged-in (ENC) endpoints ----

	private Map<String, Object> userApi(String path, Session session, User user, JsonObject req) throws Exception {
		switch (path) {
			case "wxapiuser/loginout":
				session.userId = null;
				return res(OK, "退出成功");
			case "wxapiuser/updatepwd": {
				if (!user.phone.equals(param(req, "account"))) return res("100001", "账号不匹配");
				String pwd = new String(Base64.getMimeDecoder().decode(param(req, "newpassword")), StandardCharsets.UTF_8);
				if (pwd.length() < 6) return res("100001", "密码长度要大于6位");
				if (!useSms(user.phone, param(req, "msgcaptcha"))) return res("100004", "短信验证码错误");
				String oldKey = user.desKey;
				user.pwd = md5(pwd);
				user.desKey = randomText(16);
				return data(oldKey, map("desKey", user.desKey), "密码修改成功");
			}
			case "wxapiuser/cusinfo": {
				Map<String, Object> id = cred(user, "1"), back = cred(user, "2");
				Map<String, Object> info = map("name", user.name, "credentialType", "1", "credential", id.get("credential"),
						"validStart", back.get("validStart"), "validEnd", back.get("validEnd"), "customerLevel", user.level,
						"auditStatue", id.get("status"), "agentId", "A0001", "userId", user.id, "merch_name", user.merchName,
						"photoUrl", id.get("photoUrl"), "inviteCode", user.inviteCode, "phone_num", user.phone,
						"h5RegisterUrl", registerUrl(user), "credentialName", id.get("credentialName"));
				for (Map.Entry<String, Object> e : info.entrySet()) if (e.getValue() == null) e.setValue("");
				return data(user, info);
			}
			case "wxapiuser/updatecusinfo":
				if (param(req, "merch_name").isEmpty()) return res("100001", "请输入商户简称");
				user.merchName = param(req, "merch_name");
				return res(OK, "修改成功");
			case "wxapiuser/showinvite": {
				User parent = users.get(user.parentId);
				if (parent == null) return res("100008", "暂无推荐人");
				return data(user, map("inviteName", parent.name, "invitePhone", parent.phone));
			}
			case "wxapiuser/submerchant": {
				List<Object> list = new ArrayList<>();
				for (User c : users.values()) if (c.parentId.equals(user.id)) list.add(map("name", c.name, "phone", c.phone, "createTime", c.createTime));
				return data(user, map("totals", String.valueOf(list.size()), "data", page(list, param(req, "page"))));
			}
			case "wxapimanage/cusinfolist": {
				List<Object> list = new ArrayList<>();
				for (Map<String, Object> c : user.creds.values()) if (("," + param(req, "type") + ",").contains("," + c.get("credentialType") + ",")) list.add(c);
				return data(user, list);
			}
			case "wxapimanage/identical": {
				if (param(req, "name").isEmpty() || param(req, "credentialNo").isEmpty()) return res("100015", "请填写完整身份信息");
				user.creds.put("1", map("status", "0", "credentialType", "1", "credential", param(req, "credentialNo"), "photoUrl", param(req, "photoUrlFront"),
						"photoId", param(req, "photoIdFront"), "remark", "", "credentialName", "身份证", "name", param(req, "name")));
				user.creds.put("2", map("status", "0", "credentialType", "2", "credential", param(req, "credentialNo"), "photoUrl", param(req, "photoUrlBack"),
						"photoId", param(req, "photoIdFBack"), "remark", "", "credentialName", "身份证", "name", param(req, "name"),
						"validStart", param(req, "validStart"), "validEnd", param(req, "validEnd")));
				review(user);
				return res(OK, "提交成功");
			}
			case "wxapimanage/identicalbank": {
				String card = param(req, "cardNo");
				if (!card.matches("\\d{12,19}")) return res("100016", "银行卡号格式不正确");
				if (!user.creds.containsKey("1")) return res("100017", "请先提交身份证信息");
				user.creds.put("3", map("status", "0", "credentialType", "3", "credential", card, "photoUrl", param(req, "photoUrlFront"),
						"photoId", param(req, "photoIdFront"), "remark", "", "credentialName", bankName(card),
						"name", cred(user, "1").get("name"), "settleCardPhone", param(req, "cardPhone")));
				review(user);
				return res(OK, "提交成功");
			}
			case "wxapimanage/usersettle": {
				Map<String, Object> settleCard = user.creds.get("3");
				if (settleCard == null) return res("100018", "未绑定结算卡");
				String no = (String) settleCard.get("credential");
				return data(user, map("bankName", settleCard.get("credentialName"), "logoUrl", "", "cardLast", no.substring(no.length() - 4)));
			}
			case "wxapimanage/insertbind": {
				String card = param(req, "cardNo");
				if (!card.matches("\\d{12,19}") || !param(req, "phoneNumber").matches("1\\d{10}")) return res("100016", "银行卡号或手机号格式不正确");
				if (user.cards.containsKey(card)) return res("100019", "该银行卡已绑定");
				String id = "B" + (++seq);
				user.cards.put(card, map("id", id, "bindId", id, "bankName", bankName(card), "logoUrl", "", "cardLast", card.substring(card.length() - 4)));
				return res(OK, "添加银行卡成功");
			}
			case "wxapimanage/updatebind":
				for (Map.Entry<String, Map<String, Object>> e : user.cards.entrySet()) {
					if (e.getValue().get("bindId").equals(param(req, "bindId"))) {
						user.cards.remove(e.getKey());
						return res(OK, "解绑成功");
					}
				}
				return res("100020", "银行卡不存在");
			case "wxapipay/userbind":
				return data(user, new ArrayList<Object>(user.cards.values()));
			case "wxapipay/feelist":
				return data(user, map("putong", map("rate", PUTONG_RATE, "expAddition", PUTONG_ADD, "expFloor", "0"),
						"vip", map("rate", VIP_RATE, "expAddition", VIP_ADD, "expFloor", "0")));
			case "wxapipay/merchantfee":
				return data(user, Collections.singletonList(map("bizType", "6001", "rate", vip(user) ? VIP_RATE : PUTONG_RATE,
						"expAddition", vip(user) ? VIP_ADD : PUTONG_ADD, "integralType", "1")));
			case "wxapipay/merchantpayfee":
				return data(user, map("rate", String.valueOf(WITHDRAW_FEE)));
			case "wxapipay/quickpay": {
				boolean bound = false;
				for (Map<String, Object> c : user.cards.values()) bound |= c.get("bindId").equals(param(req, "bindid"));
				if (!bound) return res("100020", "银行卡不存在");
				if (!"1".equals(cred(user, "1").get("status"))) return res("100011", "请先完成实名认证");
				long amt = num(param(req, "payAmt"));
				if (amt < FLOOR_AMT || amt > CEIL_AMT) return res("100010", "交易金额超出范围");
				long fee = Math.round(amt * Double.parseDouble(vip(user) ? VIP_RATE : PUTONG_RATE) / 100) + num(vip(user) ? VIP_ADD : PUTONG_ADD);
				return data(user, map("url", url() + "h5/pay?orderId=" + newOrder(user, "6001", amt, fee)));
			}
			case "wxapipay/cashierurl":
				if (vip(user)) return res("100022", "您已是VIP会员");
				return data(user, map("payUrl", url() + "h5/pay?orderId=" + newOrder(user, "8001", UPGRADE_AMT, 0)));
			case "wxapipay/tradelist": {
				List<Object> list = new ArrayList<>();
				for (int i = user.trades.size() - 1; i >= 0; i--) {
					Map<String, Object> t = user.trades.get(i);
					String state = param(req, "state"), ok = (String) t.get("tradeStatue");
					if (("1".equals(state) && !"1".equals(ok)) || ("2".equals(state) && "1".equals(ok))) continue;
					if (inRange((String) t.get("tradeTime"), param(req, "startTime"), param(req, "endTime"))) list.add(t);
				}
				return data(user, page(list, param(req, "page")));
			}
			case "wxapipay/sumprofit": {
				long today = 0, yester = 0, all = 0;
				for (Map<String, Object> e : user.profits) {
					if (!"Y".equals(e.get("type"))) continue;
					long v = num((String) e.get("profit"));
					String day = ((String) e.get("dateTime")).substring(0, 10);
					all += v;
					if (day.equals(LocalDate.now().toString())) today += v;
					if (day.equals(LocalDate.now().minusDays(1).toString())) yester += v;
				}
				return data(user, map("nowProfit", String.valueOf(user.profit), "todayProfit", String.valueOf(today),
						"yesterProfit", String.valueOf(yester), "allProfit", String.valueOf(all)));
			}
			case "wxapipay/profitrecord": {
				List<Map<String, Object>> entries = new ArrayList<>();
				for (Map<String, Object> e : user.profits) {
					if (e.get("type").equals(param(req, "type")) && inRange((String) e.get("dateTime"), param(req, "startTime"), param(req, "endTime"))) entries.add(e);
				}
				List<Object> groups = byDay(entries, "dateTime");
				return data(user, map("data", page(groups, param(req, "page")), "totals", String.valueOf(groups.size())));
			}
			case "wxapipay/reflectprofit": {
				long amt = num(param(req, "reflectAmt"));
				if (amt < WITHDRAW_FLOOR) return res("100001", "低于最低提现金额");
				if (num(param(req, "payCharge")) != WITHDRAW_FEE) return res("100012", "手续费不符");
				if (amt + WITHDRAW_FEE > user.profit) return res("100013", "可提现金额不足");
				if (!useSms(user.phone, param(req, "msgcaptcha"))) return res("100004", "短信验证码错误");
				user.profit -= amt + WITHDRAW_FEE;
				user.profits.add(map("type", "X", "name", user.name, "merchName", "提现", "profit", String.valueOf(amt), "dateTime", now(), "phoneNum", user.phone));
				return res(OK, "提现申请已提交");
			}
			case "wxapiother/softversion":
				return data(user, release);
			case "wxapiother/param": {
				Map<String, Object> all = map("floorAmt", String.valueOf(FLOOR_AMT), "ceilAmt", String.valueOf(CEIL_AMT), "withdrawFloor", String.valueOf(WITHDRAW_FLOOR),
						"upgradeAmt", String.valueOf(UPGRADE_AMT), "shaRate", SHA_RATE, "shaAdditional", String.valueOf(SHA_ADDITIONAL),
						"shaUpgradeAmt", String.valueOf(SHA_UPGRADE_AMT));
				all.keySet().retainAll(Arrays.asList(param(req, "key").split(","))); // only the parameters asked for
				return data(user, all);
			}
			case "wxapiother/announcelist":
				return data(user, page(byDay(announces, "createTime"), param(req, "page")));
			case "wxapiother/upload": {
				byte[] img = Base64.getMimeDecoder().decode(param(req, "img"));
				if (img.length == 0) return res("100014", "图片为空");
				String id = images.containsKey(param(req, "id")) ? param(req, "id") : "P" + (++seq);
				images.put(id, img);
				return data(user, map("url", url() + "img/" + id, "id", id));
			}
		}
		return null;
	}

	// ---- H5 pages (payment cashier, then the return page) ----

	/** The cashier takes the payment of the order (once). */
	private void pay(String orderId) {
		User user = orders.get(orderId);
		for (Map<String, Object> t : user.trades) {
			if (!t.get("orderId").equals(orderId) || "1".equals(t.get("tradeStatue"))) continue;
			t.put("tradeStatue", "1");
			long amt = num((String) t.get("tradeAmount"));
			User parent = users.get(user.parentId);
			if ("8001".equals(t.get("bizType"))) user.level = "2";
			if (parent != null) {
				long share = "8001".equals(t.get("bizType")) ? SHA_UPGRADE_AMT : Math.round(amt * Double.parseDouble(SHA_RATE) / 100) + SHA_ADDITIONAL;
				parent.profit += share;
				parent.profits.add(map("type", "Y", "name", user.name, "merchName", user.merchName.isEmpty() ? user.name : user.merchName,
						"profit", String.valueOf(share), "dateTime", now(), "phoneNum", user.phone));
			}
		}
	}

	/** The return page after a payment: its buttons call the app's bridge handlers "back" and "home". */
	private static String frontBack(String orderId) {
		return "<html><body><p>支付成功</p><p>订单号：" + orderId + "</p>"
				+ "<button onclick=\"WebViewJavascriptBridge.callHandler('back')\">返回</button>"
				+ "<button onclick=\"WebViewJavascriptBridge.callHandler('home')\">返回首页</button></body></html>";
	}

	// ---- helpers ----

	private void createUser(String phone, String pwdMd5, String parentId) {
		User user = new User();
		user.id = String.valueOf(++seq);
		user.phone = phone;
		user.pwd = pwdMd5;
		user.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
		user.parentId = parentId;
		user.createTime = now();
		do user.inviteCode = randomText(6).toUpperCase(); while (byInvite(user.inviteCode) != null);
		users.put(user.id, user);
	}

	private User byPhone(String phone) {
		for (User user : users.values()) if (user.phone.equals(phone)) return user;
		return null;
	}

	private User byInvite(String code) {
		for (User user : users.values()) if (!code.isEmpty() && user.inviteCode.equalsIgnoreCase(code)) return user;
		return null;
	}

	private boolean useSms(String phone, String code) {
		if (code.isEmpty() || !code.equals(smsCodes.get(phone))) return false;
		smsCodes.remove(phone);
		return true;
	}

	/** 自动审核：三项资料齐全后校验身份证号、姓名和结算卡号。 */
	private static void review(User user) {
		if (user.creds.size() < 3) return;
		String name = (String) cred(user, "1").get("name");
		boolean ok = ((String) cred(user, "1").get("credential")).matches("\\d{17}[\\dXx]") && name.length() >= 2
				&& ((String) cred(user, "3").get("credential")).matches("\\d{12,19}");
		for (Map<String, Object> c : user.creds.values()) {
			c.put("status", ok ? "1" : "2");
			c.put("remark", ok ? "" : "身份信息校验未通过");
			c.put("name", name);
		}
		if (ok) user.name = name;
	}

	private static Map<String, Object> cred(User user, String type) {
		return user.creds.containsKey(type) ? user.creds.get(type) : new HashMap<String, Object>();
	}

	private String newOrder(User user, String bizType, long amt, long fee) {
		String orderId = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq);
		user.trades.add(map("bizType", bizType, "orderId", orderId, "tradeTime", now(), "tradeAmount", String.valueOf(amt),
				"tradeStatue", "0", "fee", String.valueOf(fee)));
		orders.put(orderId, user);
		return orderId;
	}

	private static boolean vip(User user) { return "2".equals(user.level); }

	private static String bankName(String card) {
		String[][] bins = {{"622202", "工商银行"}, {"621700", "建设银行"}, {"622848", "农业银行"}, {"621661", "中国银行"}, {"622588", "招商银行"}};
		for (String[] b : bins) if (card.startsWith(b[0])) return b[1];
		return "银行卡";
	}

	private String registerUrl(User user) { return url() + "h5/register?inviteCode=" + user.inviteCode; }

	/** 按天分组，新的在前：[{dayTime, dayTimeStr, merchName, detail:[...]}] */
	private static List<Object> byDay(List<Map<String, Object>> entries, String timeKey) {
		Map<String, Map<String, Object>> days = new TreeMap<>(Collections.<String>reverseOrder());
		for (Map<String, Object> e : entries) {
			String day = ((String) e.get(timeKey)).substring(0, 10);
			if (!days.containsKey(day)) {
				String str = day.equals(LocalDate.now().toString()) ? "今天" : day.equals(LocalDate.now().minusDays(1).toString()) ? "昨天" : day;
				days.put(day, map("dayTime", day, "dayTimeStr", str, "merchName", e.get("merchName"), "detail", new ArrayList<Object>()));
			}
			@SuppressWarnings("unchecked") List<Object> detail = (List<Object>) days.get(day).get("detail");
			detail.add(0, e);
		}
		return new ArrayList<Object>(days.values());
	}

	private static List<Object> page(List<Object> list, String page) {
		int from = (int) Math.max(0, (Math.max(1, num(page)) - 1) * 10);
		return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + 10, list.size())));
	}

	private static boolean inRange(String time, String start, String end) {
		String day = time.substring(0, 10);
		return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
	}

	private String captcha(Session session) throws IOException {
		String code = String.format("%04d", rnd.nextInt(10000));
		session.captcha = code;
		lastCaptcha = code;
		BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0xF0F0F0));
		g.fillRect(0, 0, 100, 40);
		for (int i = 0; i < 80; i++) { g.setColor(new Color(rnd.nextInt(0xFFFFFF))); g.fillRect(rnd.nextInt(100), rnd.nextInt(40), 2, 2); }
		// 七段数码管：a 上, b 右上, c 右下, d 下, e 左下, f 左上, g 中
		int[] digits = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
		int[][] seg = {{0, 0, 14, 3}, {11, 0, 3, 15}, {11, 14, 3, 14}, {0, 25, 14, 3}, {0, 14, 3, 14}, {0, 0, 3, 15}, {0, 13, 14, 3}};
		for (int i = 0; i < 4; i++) {
			int x = 10 + i * 22, y = 4 + rnd.nextInt(6), d = code.charAt(i) - '0';
			g.setColor(new Color(rnd.nextInt(120), rnd.nextInt(120), rnd.nextInt(120)));
			for (int k = 0; k < 7; k++) if ((digits[d] >> k & 1) != 0) g.fillRect(x + seg[k][0], y + seg[k][1], seg[k][2], seg[k][3]);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
	}

	private Map<String, Object> data(User user, Object payload) throws GeneralSecurityException { return data(user.desKey, payload, "成功"); }

	/** 加密响应：body = Base64(DES(payload JSON))，sign = MD5({"body":body}) */
	private static Map<String, Object> data(String key, Object payload, String msg) throws GeneralSecurityException {
		String body = Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, GSON.toJson(payload).getBytes(StandardCharsets.UTF_8), key));
		return map("respCode", OK, "respMsg", msg, "body", body, "sign", md5(GSON.toJson(Collections.singletonMap("body", body))));
	}

	private static Map<String, Object> res(String code, String msg) { return map("respCode", code, "respMsg", msg); }

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
		return map;
	}

	private static String str(JsonElement e) { return e == null || e.isJsonNull() ? null : e.getAsString(); }

	/** 请求参数：缺失或 null 视为 "" */
	private static String param(JsonObject req, String key) { return str(req.get(key)) == null ? "" : str(req.get(key)).trim(); }

	private static long num(String s) { return s.trim().matches("\\d{1,15}") ? Long.parseLong(s.trim()) : -1; }

	private static String now() { return LocalDateTime.now().format(TIME); }

	private String randomText(int len) {
		String chars = "abcdefghijkmnpqrstuvwxyz23456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++) sb.append(chars.charAt(rnd.nextInt(chars.length())));
		return sb.toString();
	}

	private static byte[] des(int mode, byte[] data, String key) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
		return cipher.doFinal(data);
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}

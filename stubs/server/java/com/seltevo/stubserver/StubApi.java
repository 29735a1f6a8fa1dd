// Stand-in for the app's backend: the JSON endpoints behind /api/<method>, answered from in-memory data.
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Every reply is the envelope {code, message, data} the app's handlers read: code 0 on success,
 * otherwise a code and a message for the user. Lists are paged by "offset" and "count" (10 by
 * default). A call that carries an unknown token is refused with code 401; tokens are issued by
 * getToken (and seeded from the data's "tokens").
 */
public class StubApi {
	/** Which data list and which reply field a home feed item's object_name refers to. */
	private static final String[][] HOME_KINDS = {
			{"article", "articles", "article"},
			{"ceshi", "tests", "ceshi"},
			{"teacher.topic", "topics", "topic"},
			{"fm.broadcast", "broadcasts", "broadcast"}};

	private final JSONObject data;
	/** token -> user id */
	private final Map<String, String> tokens = new HashMap<>();
	/** phone -> one-time login password sent by sendLoginPassword */
	private final Map<String, String> loginPasswords = new HashMap<>();
	private final Random random = new Random();
	private final AppointmentEndpoints appointments = new AppointmentEndpoints(this);
	/** The endpoints and pages of the other groups of jobs, asked in turn. */
	private final Endpoints[] groups = {
			new AccountEndpoints(this), new ContentEndpoints(this), new QaEndpoints(this),
			new CounselorEndpoints(this), appointments, new ListeningEndpoints(this),
			new TestFmEndpoints(this), new MineEndpoints(this), new LegacyEndpoints(this),
			new CircleEndpoints(this), new MessageEndpoints(this), new OtherVersionEndpoints(this),
			new OtherVersionFmEndpoints(this)};

	StubApi(JSONObject data) {
		this.data = data;
		JSONObject seeded = data.getJSONObject("tokens");
		if (seeded != null) {
			for (String token : seeded.keySet()) {
				tokens.put(token, seeded.getString(token));
			}
		}
	}

	/** The one-time login password last sent to phone (what the SMS would carry), or null. */
	public synchronized String loginPassword(String phone) {
		return loginPasswords.get(phone);
	}

	/** The booking SMS code last sent to phone (what the SMS would carry), or null. */
	public synchronized String appointSmsCode(String phone) {
		return appointments.smsCode(phone);
	}

	JSONObject call(String method, Map<String, String> p) {
		String token = p.get("token");
		if (token != null && !token.isEmpty() && !tokens.containsKey(token)) {
			return error(401, "登录已失效，请重新登录");
		}
		switch (method) {
			case "getCategoryList":
				return ok(list("categories"));
			case "getHomeList":
				return ok(slice(homeItems(), p));
			case "getAdList":
				JSONArray ads = data.getJSONObject("ads").getJSONArray(p.get("name"));
				return ok(ads != null ? ads : new JSONArray());
			case "getScrollList":
				return ok(list("scroll"));
			case "getUserDetails":
				return getUserDetails(p);
			case "getMyNoticeNumber":
				return getMyNoticeNumber(p);
			case "getToken":
				return getToken(p);
			case "sendLoginPassword":
				return sendLoginPassword(p);
			default:
				for (Endpoints group : groups) {
					JSONObject reply = group.call(method, p);
					if (reply != null) {
						return reply;
					}
				}
				return error(404, "unknown endpoint: " + method);
		}
	}

	/** The HTML of a web page (the last part of its /v2/ path), or null when no group has it. */
	String page(String name, Map<String, String> p) {
		for (Endpoints group : groups) {
			String html = group.page(name, p);
			if (html != null) {
				return html;
			}
		}
		return null;
	}

	/** The user id a token was issued for, or null. */
	String userOf(String token) {
		return token == null ? null : tokens.get(token);
	}

	/** Issues a new token for the user. */
	String issueToken(String userId) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, userId);
		return token;
	}

	private JSONObject getUserDetails(Map<String, String> p) {
		JSONObject user = find("users", p.get("userId"));
		return user != null ? ok(publicUser(user)) : error(1, "用户不存在");
	}

	private JSONObject getMyNoticeNumber(Map<String, String> p) {
		String userId = tokens.get(p.get("token"));
		if (userId == null) {
			return error(401, "请先登录");
		}
		JSONObject unread = find("users", userId).getJSONObject("unread");
		return ok(unread != null ? unread : new JSONObject());
	}

	/** Login by phone or e-mail with the account password or the one-time password sent by SMS. */
	private JSONObject getToken(Map<String, String> p) {
		String account = p.get("account");
		String password = p.get("password");
		for (Object item : list("users")) {
			JSONObject user = (JSONObject) item;
			if (account != null && (account.equals(user.getString("phone")) || account.equals(user.getString("email")))) {
				if (password != null && (password.equals(user.getString("password"))
						|| password.equals(loginPasswords.get(user.getString("phone"))))) {
					String token = issueToken(user.getString("id"));
					JSONObject reply = ok(publicUser(user));
					reply.put("message", "登录成功");
					reply.put("token", token);
					return reply;
				}
				return error(1, "密码错误");
			}
		}
		return error(1, "账号不存在");
	}

	private JSONObject sendLoginPassword(Map<String, String> p) {
		String phone = p.get("phone");
		for (Object item : list("users")) {
			if (phone != null && phone.equals(((JSONObject) item).getString("phone"))) {
				loginPasswords.put(phone, String.format("%06d", random.nextInt(1000000)));
				JSONObject reply = ok(null);
				reply.put("message", "登录密码已发送，请查收短信");
				return reply;
			}
		}
		return error(1, "该手机号尚未注册");
	}

	/** The home feed entries, each with the object it names under "article", "ceshi", "topic" or "broadcast". */
	private JSONArray homeItems() {
		JSONArray items = new JSONArray();
		for (Object entry : list("home")) {
			JSONObject item = new JSONObject(true);
			item.putAll((JSONObject) entry);
			for (String[] kind : HOME_KINDS) {
				if (kind[0].equals(item.getString("object_name"))) {
					JSONObject object = find(kind[1], item.getString("object_id"));
					if (object != null) {
						item.put(kind[2], withUser(object));
					}
				}
			}
			items.add(item);
		}
		return items;
	}

	/** A copy of object with its author (user_id) filled in as "user". */
	JSONObject withUser(JSONObject object) {
		JSONObject copy = new JSONObject(true);
		copy.putAll(object);
		JSONObject user = find("users", object.getString("user_id"));
		if (user != null) {
			copy.put("user", publicUser(user));
		}
		return copy;
	}

	/** Gives a new user the fields a seeded user has, with empty texts and zero counts: nothing is known yet. */
	static void newProfile(JSONObject user) {
		String id = user.getString("id");
		JSONObject counter = new JSONObject(true);
		counter.put("id", id);
		counter.put("user_id", id);
		for (String count : new String[] {"fansnum", "follownum", "zannum", "articlenum", "questionnum", "answernum", "favoritenum"}) {
			counter.put(count, 0);
		}
		JSONObject base = new JSONObject(true);
		base.put("id", id);
		base.put("user_id", id);
		base.put("influence", 0);
		for (String text : new String[] {"gender", "brief", "honor", "province", "city", "address", "birthday"}) {
			base.put(text, "");
		}
		JSONObject unread = new JSONObject(true);
		for (String count : new String[] {"message_num", "yuyue_num", "comment_num", "notice_num", "system_num", "common_num"}) {
			unread.put(count, 0);
		}
		user.put("is_active", 1);
		user.put("day_num", 0);
		user.put("counter", counter);
		user.put("base", base);
		user.put("unread", unread);
	}

	/** A user as others may see it: without password, phone, e-mail or unread counts. */
	static JSONObject publicUser(JSONObject user) {
		JSONObject copy = new JSONObject(true);
		copy.putAll(user);
		copy.remove("password");
		copy.remove("phone");
		copy.remove("email");
		copy.remove("unread");
		return copy;
	}

	public JSONArray list(String kind) {
		JSONArray list = data.getJSONArray(kind);
		return list != null ? list : new JSONArray();
	}

	JSONObject find(String kind, String id) {
		for (Object item : list(kind)) {
			if (id != null && id.equals(((JSONObject) item).getString("id"))) {
				return (JSONObject) item;
			}
		}
		return null;
	}

	static JSONArray slice(JSONArray list, Map<String, String> p) {
		int offset = p.containsKey("offset") ? Integer.parseInt(p.get("offset")) : 0;
		int count = p.containsKey("count") ? Integer.parseInt(p.get("count")) : 10;
		JSONArray page = new JSONArray();
		for (int i = Math.max(offset, 0); i < list.size() && i < offset + count; i++) {
			page.add(list.get(i));
		}
		return page;
	}

	static JSONObject ok(Object data) {
		JSONObject reply = new JSONObject(true);
		reply.put("code", 0);
		reply.put("message", "成功");
		reply.put("data", data);
		return reply;
	}

	static JSONObject error(int code, String message) {
		JSONObject reply = new JSONObject(true);
		reply.put("code", code);
		reply.put("message", message);
		return reply;
	}
}

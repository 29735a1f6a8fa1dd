// Stand-in for the app's backend: the endpoints and pages of the older screens that nothing in the program starts: the old main screen, old sign-up and old booking.
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The old sign-up: sendRegisterSms sends a code to the phone (the reply carries it as data.validcode,
 * which the old screen keeps); register with that code makes a new user and signs them in, or, for a
 * phone already registered, answers code 40000 with that user and a token. The old main screen and
 * the old booking use the other groups' endpoints.
 */
class LegacyEndpoints extends Endpoints {
	/** phone -> code sent by sendRegisterSms */
	private final Map<String, String> codes = new HashMap<>();
	private final Random random = new Random();

	LegacyEndpoints(StubApi api) {
		super(api);
	}

	@Override
	JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "sendRegisterSms":
				return sendRegisterSms(p);
			case "register":
				return register(p);
			default:
				return null;
		}
	}

	private JSONObject sendRegisterSms(Map<String, String> p) {
		String phone = p.get("phone");
		if (phone == null || !phone.matches("1\\d{10}")) {
			return StubApi.error(1, "请填写正确的手机号");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		JSONObject data = new JSONObject(true);
		data.put("validcode", code);
		JSONObject reply = StubApi.ok(data);
		reply.put("message", "验证码已发送，请查收短信");
		return reply;
	}

	private JSONObject register(Map<String, String> p) {
		String phone = p.get("phone");
		String password = p.get("password");
		if (phone == null || !phone.matches("1\\d{10}")) {
			return StubApi.error(1, "请填写正确的手机号");
		}
		if (password == null || password.length() < 6 || password.length() > 20) {
			return StubApi.error(1, "密码长度为6-20位");
		}
		if (p.get("code") == null || !p.get("code").equals(codes.get(phone))) {
			return StubApi.error(1, "验证码错误");
		}
		codes.remove(phone);
		int lastId = 0;
		for (Object item : api.list("users")) {
			JSONObject user = (JSONObject) item;
			if (phone.equals(user.getString("phone"))) {
				return signedIn(user, 40000, "手机号码已注册");
			}
			lastId = Math.max(lastId, user.getIntValue("id"));
		}
		JSONObject user = new JSONObject(true);
		user.put("id", String.valueOf(lastId + 1));
		user.put("phone", phone);
		user.put("password", password);
		user.put("nickname", "");
		user.put("avatar", "");
		user.put("is_teacher", 0);
		user.put("is_site", 0);
		StubApi.newProfile(user);
		api.list("users").add(user);
		return signedIn(user, 0, "注册成功");
	}

	private JSONObject signedIn(JSONObject user, int code, String message) {
		JSONObject reply = StubApi.ok(StubApi.publicUser(user));
		reply.put("code", code);
		reply.put("message", message);
		reply.put("token", api.issueToken(user.getString("id")));
		return reply;
	}
}

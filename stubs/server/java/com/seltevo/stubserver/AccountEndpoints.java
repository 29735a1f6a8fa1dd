// Stand-in for the app's backend: the endpoints and pages of account and settings (jobs 2-12).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Sign-in through a platform (snsLogin: a platform uid not seen before signs a new user up), profile
 * changes (updateUserDetails), the app's share card (shareApp) and applications to become a
 * counselor (canApplyTeacher, applyTeacher). Login and the SMS password are StubApi's.
 */
class AccountEndpoints extends Endpoints {
	/** Profile fields updateUserDetails takes, and where the user keeps each ("base." = in user.base). */
	private static final String[][] PROFILE_FIELDS = {
			{"nickname", "nickname"}, {"avatar", "avatar"}, {"introduce", "base.brief"},
			{"gender", "base.gender"}, {"birthday", "base.birthday"}, {"province", "base.province"},
			{"city", "base.city"}};
	private static final String[] APPLICATION_FIELDS = {"name", "gender", "province", "city", "address", "phone", "email"};

	AccountEndpoints(StubApi api) {
		super(api);
	}

	@Override
	JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "snsLogin":
				return snsLogin(p);
			case "updateUserDetails":
				return updateUserDetails(p);
			case "shareApp":
				return StubApi.ok(api.find("app_share", "app"));
			case "canApplyTeacher":
				return canApplyTeacher(p);
			case "applyTeacher":
				return applyTeacher(p);
			default:
				return null;
		}
	}

	/** The user the platform account is bound to; a new user (nickname and avatar from the platform) for a new one. */
	private JSONObject snsLogin(Map<String, String> p) {
		String platform = p.get("platform");
		String uid = p.get("uid");
		if (platform == null || uid == null || uid.isEmpty()) {
			return StubApi.error(1, "授权信息不完整");
		}
		JSONObject user = null;
		for (Object item : api.list("sns_accounts")) {
			JSONObject account = (JSONObject) item;
			if (platform.equals(account.getString("platform")) && uid.equals(account.getString("uid"))) {
				user = api.find("users", account.getString("user_id"));
			}
		}
		if (user == null) {
			JSONArray users = api.list("users");
			int lastId = 0;
			for (Object other : users) {
				lastId = Math.max(lastId, ((JSONObject) other).getIntValue("id"));
			}
			user = new JSONObject(true);
			user.put("id", String.valueOf(lastId + 1));
			user.put("nickname", p.get("nickname"));
			user.put("avatar", p.get("avatar"));
			user.put("is_teacher", 0);
			user.put("is_site", 0);
			StubApi.newProfile(user);
			users.add(user);
			JSONObject account = new JSONObject(true);
			account.put("platform", platform);
			account.put("uid", uid);
			account.put("user_id", user.getString("id"));
			api.list("sns_accounts").add(account);
		}
		JSONObject reply = StubApi.ok(StubApi.publicUser(user));
		reply.put("message", "登录成功");
		reply.put("token", api.issueToken(user.getString("id")));
		return reply;
	}

	/** Stores the fields sent (see PROFILE_FIELDS) and answers with the user as stored. */
	private JSONObject updateUserDetails(Map<String, String> p) {
		JSONObject user = api.find("users", api.userOf(p.get("token")));
		if (user == null) {
			return StubApi.error(1, "请先登录");
		}
		String nickname = p.get("nickname");
		if (nickname != null) {
			if (nickname.trim().isEmpty()) {
				return StubApi.error(1, "昵称不能为空");
			}
			for (Object other : api.list("users")) {
				if (other != user && nickname.equals(((JSONObject) other).getString("nickname"))) {
					return StubApi.error(1, "昵称已经使用过");
				}
			}
		}
		String gender = p.get("gender");
		if (gender != null && !gender.equals("male") && !gender.equals("female")) {
			return StubApi.error(1, "性别只能是 male 或 female");
		}
		String birthday = p.get("birthday");
		if (birthday != null && !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
			return StubApi.error(1, "生日格式应为 年-月-日");
		}
		boolean changed = false;
		for (String[] field : PROFILE_FIELDS) {
			String value = p.get(field[0]);
			if (value != null) {
				JSONObject into = user;
				if (field[1].startsWith("base.")) {
					into = user.getJSONObject("base");
					if (into == null) {
						into = new JSONObject(true);
						user.put("base", into);
					}
				}
				into.put(field[1].substring(field[1].indexOf('.') + 1), value);
				changed = true;
			}
		}
		return changed ? StubApi.ok(StubApi.publicUser(user)) : StubApi.error(1, "没有要修改的资料");
	}

	private JSONObject canApplyTeacher(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(1, "请先登录");
		}
		String refusal = refusal(userId);
		JSONObject data = new JSONObject(true);
		data.put("can_apply", refusal == null ? 1 : 0);
		JSONObject reply = StubApi.ok(data);
		if (refusal != null) {
			reply.put("message", refusal);
		}
		return reply;
	}

	/** Keeps the application (status "pending") for the operator to review. */
	private JSONObject applyTeacher(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(1, "请先登录");
		}
		String refusal = refusal(userId);
		if (refusal != null) {
			return StubApi.error(1, refusal);
		}
		JSONObject application = new JSONObject(true);
		application.put("user_id", userId);
		for (String field : APPLICATION_FIELDS) {
			String value = p.get(field);
			if (value == null || value.trim().isEmpty()) {
				return StubApi.error(1, "请填写完整的入驻资料");
			}
			application.put(field, value);
		}
		application.put("status", "pending");
		api.list("teacher_applications").add(application);
		JSONObject reply = StubApi.ok(application);
		reply.put("message", "申请已提交，请等待审核");
		return reply;
	}

	/** Why the user may not apply to become a counselor, or null when they may. */
	private String refusal(String userId) {
		if (api.find("users", userId).getIntValue("is_teacher") == 1) {
			return "您已经是咨询师";
		}
		for (Object item : api.list("teacher_applications")) {
			if (userId.equals(((JSONObject) item).getString("user_id"))) {
				return "您的入驻申请正在审核中";
			}
		}
		return null;
	}
}

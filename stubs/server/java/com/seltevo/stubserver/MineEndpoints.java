// Stand-in for the app's backend: the endpoints and pages of the user's own lists (jobs 65-67).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Map;

/**
 * A user's saved articles are those whose "favorited_by" lists it, its saved broadcasts its
 * "fm_favorites", its finished tests its "test_records" (with the "test_results" they reached);
 * "follows" pairs say that user_id follows follow_id. Every list here needs a login.
 */
class MineEndpoints extends Endpoints {

	MineEndpoints(StubApi api) {
		super(api);
	}

	@Override
	JSONObject call(String method, Map<String, String> p) {
		String me = api.userOf(p.get("token"));
		switch (method) {
			case "getMyQuestionList":
			case "getMyAnswerList":
			case "getCollections":
			case "getUserTestList":
			case "removeUserTest":
			case "getFollowList":
			case "getFansList":
				if (me == null) {
					return StubApi.error(1, "请先登录");
				}
				break;
			case "getArticleList":
				// the signed-in user's own articles (the category lists are ContentEndpoints')
				return me == null || p.containsKey("categoryId") ? null : StubApi.ok(StubApi.slice(owned("articles", me), p));
			default:
				return null;
		}
		String userId = p.get("userId");
		JSONArray list = new JSONArray();
		switch (method) {
			case "getMyQuestionList":
				for (Object question : owned("questions", userId)) {
					list.add(question(((JSONObject) question).getString("id")));
				}
				break;
			case "getMyAnswerList":
				for (Object answer : owned("answers", userId)) {
					((JSONObject) answer).put("question", question(((JSONObject) answer).getString("question_id")));
					list.add(answer);
				}
				break;
			case "getCollections":
				if ("fm".equals(p.get("type"))) {
					for (Object favorite : mine("fm_favorites", userId)) {
						list.add(api.find("broadcasts", ((JSONObject) favorite).getString("broadcast_id")));
					}
				} else {
					for (Object item : api.list("articles")) {
						JSONArray savers = ((JSONObject) item).getJSONArray("favorited_by");
						if (savers != null && savers.contains(userId)) {
							list.add(api.withUser((JSONObject) item));
						}
					}
				}
				break;
			case "getUserTestList":
				for (Object record : mine("test_records", userId)) {
					list.add(0, testResult((JSONObject) record));
				}
				break;
			case "removeUserTest":
				return removeUserTest(me, p.get("id"));
			default:
				boolean follows = "getFollowList".equals(method);
				for (Object item : api.list("follows")) {
					JSONObject pair = (JSONObject) item;
					if (pair.getString(follows ? "user_id" : "follow_id").equals(userId)) {
						list.add(StubApi.publicUser(api.find("users", pair.getString(follows ? "follow_id" : "user_id"))));
					}
				}
				JSONObject reply = StubApi.ok(StubApi.slice(list, p));
				reply.put("count", list.size());
				return reply;
		}
		return StubApi.ok(StubApi.slice(list, p));
	}

	/** The items of kind with the user's user_id. */
	private JSONArray mine(String kind, String userId) {
		JSONArray items = new JSONArray();
		for (Object item : api.list(kind)) {
			if (userId.equals(((JSONObject) item).getString("user_id"))) {
				items.add(item);
			}
		}
		return items;
	}

	/** Copies of the items of kind written by the user, with the user filled in. */
	private JSONArray owned(String kind, String userId) {
		JSONArray items = new JSONArray();
		for (Object item : mine(kind, userId)) {
			items.add(api.withUser((JSONObject) item));
		}
		return items;
	}

	/** A question as QaEndpoints shows it (author, category, counts). */
	private Object question(String id) {
		return api.call("getQuestionDetail", Collections.singletonMap("questionId", id)).get("data");
	}

	/** A finished test as the app reads it: the test's fields, the result reached and when. */
	private JSONObject testResult(JSONObject record) {
		JSONObject test = api.find("tests", record.getString("test_id"));
		JSONObject result = api.find("test_results", record.getString("result_id"));
		JSONObject done = new JSONObject(true);
		for (String key : new String[] {"id", "title", "brief", "cover", "type", "created", "viewnum", "commentnum"}) {
			done.put("test_" + key, test.get(key));
		}
		done.put("done_id", record.getString("id"));
		done.put("done_created", record.getString("created"));
		for (String key : new String[] {"id", "title", "content", "cover"}) {
			done.put("result_" + key, result.get(key));
		}
		return done;
	}

	/** Deletes one of the caller's finished tests by its id. */
	private JSONObject removeUserTest(String me, String id) {
		for (Object record : mine("test_records", me)) {
			if (((JSONObject) record).getString("id").equals(id)) {
				api.list("test_records").remove(record);
				return StubApi.ok(null);
			}
		}
		return StubApi.error(1, "记录不存在");
	}
}

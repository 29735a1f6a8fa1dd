// Stand-in for the app's backend: the endpoints and pages of tests, FM and open classes (jobs 53-64).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Tests: a "normal" test's result is the one whose min_score..max_score holds the sum of the chosen
 * choices' scores (one choice per question); a "jump" test's result is the rid of the last choice.
 * Each result taken is stored in test_records. FM: "hot" lists every episode by viewnum, "fm" and
 * "lesson" the episodes of that flag, newest first; favourites are kept in fm_favorites. Episode
 * audio is a generated one-second WAV at /audio/&lt;id&gt;.wav (StubServer). Pages: the FM playlists
 * (fm-playlist-page, fm-playlist-page/&lt;id&gt;), the open classes (gkk-list-page,
 * gkk-course-page/&lt;id&gt;, and /app/courseInfo?course_id=&lt;id&gt; that the other version's push
 * opens) and the share pages of an episode, a test and a test result.
 */
class TestFmEndpoints extends Endpoints {

	TestFmEndpoints(StubApi api) {
		super(api);
	}

	@Override
	JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "getTestCategoryList":
				return StubApi.ok(api.list("test_categories"));
			case "getTestList":
				return StubApi.ok(StubApi.slice(newestFirst(api.list("tests"), "category_id", p.get("categoryId")), p));
			case "getTestDetail":
				return found(api.find("tests", p.get("testId")), "测试不存在");
			case "getTestQuestionList":
				return StubApi.ok(questions(p.get("testId")));
			case "postTestResult":
				return postTestResult(p);
			case "getTestCommentList":
				return getTestCommentList(p);
			case "postTestComment":
				return postTestComment(p);
			case "postShareTest":
				return postShareTest(p);
			case "postShareTestResult":
				return postShareTestResult(p);
			case "getFmHomeList":
				return getFmHomeList();
			case "getFmListByFlag":
				return StubApi.ok(StubApi.slice(byFlag(p.get("flag")), p));
			case "getFmListByCategory":
				return StubApi.ok(StubApi.slice(newestFirst(api.list("broadcasts"), "category_id", p.get("categoryId")), p));
			case "getHomeFmList":
				return StubApi.ok(StubApi.slice(homeBroadcasts(), p));
			case "getFmBroadcastDetail":
				return getFmBroadcastDetail(p);
			case "toggleBroadcastFavorite":
				return toggleBroadcastFavorite(p);
			case "getShareInfo":
				return "broadcast".equals(p.get("type")) ? shareBroadcast(p.get("id")) : null;
			default:
				return null;
		}
	}

	@Override
	String page(String name, Map<String, String> p) {
		switch (name) {
			case "fm-playlist-page":
				return listPage("心理FM", api.list("fm_playlists"), "/v2/yi/fm-playlist-page/");
			case "gkk-list-page":
				return listPage("公开课", api.list("courses"), "/v2/yi/gkk-course-page/");
			case "fm-share-page":
				return shareBroadcastPage(p.get("id"));
			case "test-share-page":
				return testSharePage(api.find("tests", p.get("test_id")), null);
			case "test-result-share-page":
				return testResultSharePage(p.get("done_id"));
			default:
				JSONObject playlist = api.find("fm_playlists", name);
				if (playlist != null) {
					return episodesPage(playlist, "");
				}
				JSONObject course = api.find("courses", "courseInfo".equals(name) ? p.get("course_id") : name);
				if (course != null) {
					JSONObject teacher = api.find("users", course.getString("user_id"));
					return episodesPage(course, "<p><a href=\"yixinli://open_user_home?user_id=" + teacher.getString("id")
							+ "\">" + teacher.getString("nickname") + "</a></p>"
							+ "<p><a href=\"/v2/yi/gkk-list-page\">全部课程</a></p>");
				}
				return null;
		}
	}

	// ---- tests ----

	private JSONArray questions(String testId) {
		JSONArray questions = new JSONArray();
		for (Object item : api.list("test_questions")) {
			if (((JSONObject) item).getString("test_id").equals(testId)) {
				questions.add(item);
			}
		}
		return questions;
	}

	/** result: the chosen choice ids, comma-joined (a jump test sends only the last one). */
	private JSONObject postTestResult(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(1, "请先登录");
		}
		JSONObject test = api.find("tests", p.get("testId"));
		if (test == null) {
			return StubApi.error(1, "测试不存在");
		}
		JSONArray questions = questions(test.getString("id"));
		String[] chosen = p.containsKey("result") && !p.get("result").isEmpty() ? p.get("result").split(",") : new String[0];
		JSONObject result = null;
		if ("jump".equals(test.getString("type"))) {
			JSONObject choice = chosen.length == 1 ? choice(questions, chosen[0]) : null;
			if (choice != null) {
				result = api.find("test_results", choice.getString("rid"));
			}
		} else if (chosen.length == questions.size()) {
			int score = 0;
			JSONArray answered = new JSONArray();
			for (String id : chosen) {
				JSONObject choice = choice(questions, id);
				if (choice == null || answered.contains(choice.get("qid_of"))) {
					score = -1;
					break;
				}
				answered.add(choice.get("qid_of"));
				score += choice.getIntValue("score");
			}
			for (Object item : api.list("test_results")) {
				JSONObject r = (JSONObject) item;
				if (r.getString("test_id").equals(test.getString("id"))
						&& r.getIntValue("min_score") <= score && score <= r.getIntValue("max_score")) {
					result = r;
				}
			}
		}
		if (result == null) {
			return StubApi.error(1, "请完成全部题目后再提交");
		}
		JSONArray similar = new JSONArray();
		int num = 1;
		for (Object item : api.list("test_records")) {
			JSONObject record = (JSONObject) item;
			if (record.getString("result_id").equals(result.getString("id"))) {
				num++;
				if (!record.getString("user_id").equals(userId) && similar.size() < 6) {
					similar.add(StubApi.publicUser(api.find("users", record.getString("user_id"))));
				}
			}
		}
		JSONObject record = new JSONObject(true);
		record.put("id", nextId(api.list("test_records")));
		record.put("test_id", test.getString("id"));
		record.put("user_id", userId);
		record.put("result_id", result.getIntValue("id"));
		record.put("created", now());
		api.list("test_records").add(record);

		JSONObject data = new JSONObject(true);
		data.put("id", result.getIntValue("id"));
		data.put("done_id", record.getString("id"));
		data.put("ceshi_id", test.getIntValue("id"));
		data.put("title", result.getString("title"));
		data.put("content", result.getString("content"));
		data.put("cover", result.getString("cover"));
		data.put("num", num);
		JSONObject reply = StubApi.ok(data);
		reply.put("similar_user", similar);
		return reply;
	}

	/** The choice with this id among the questions, with its question's id under "qid_of". */
	private static JSONObject choice(JSONArray questions, String id) {
		for (Object q : questions) {
			for (Object c : ((JSONObject) q).getJSONArray("choice")) {
				if (((JSONObject) c).getString("id").equals(id)) {
					JSONObject choice = new JSONObject();
					choice.putAll((JSONObject) c);
					choice.put("qid_of", ((JSONObject) q).get("id"));
					return choice;
				}
			}
		}
		return null;
	}

	private JSONObject getTestCommentList(Map<String, String> p) {
		JSONArray comments = new JSONArray();
		for (Object item : api.list("test_comments")) {
			if (((JSONObject) item).getString("test_id").equals(p.get("testId"))) {
				comments.add(0, api.withUser((JSONObject) item));
			}
		}
		return StubApi.ok(StubApi.slice(comments, p));
	}

	private JSONObject postTestComment(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(1, "请先登录");
		}
		JSONObject test = api.find("tests", p.get("testId"));
		if (test == null) {
			return StubApi.error(1, "测试不存在");
		}
		String content = p.get("content");
		if (content == null || content.trim().isEmpty()) {
			return StubApi.error(1, "评论内容不能为空");
		}
		JSONObject comment = new JSONObject(true);
		comment.put("id", nextId(api.list("test_comments")));
		comment.put("test_id", test.getString("id"));
		comment.put("user_id", userId);
		comment.put("content", content);
		comment.put("created", now());
		api.list("test_comments").add(comment);
		test.put("commentnum", test.getIntValue("commentnum") + 1);
		JSONObject reply = StubApi.ok(api.withUser(comment));
		reply.put("message", "评论成功");
		return reply;
	}

	private JSONObject postShareTest(Map<String, String> p) {
		JSONObject test = api.find("tests", p.get("testId"));
		if (test == null) {
			return StubApi.error(1, "测试不存在");
		}
		return StubApi.ok(shareLink(test.getString("title"), test.getString("brief"),
				"/v2/yi/test-share-page?test_id=" + test.getString("id"), test.getString("cover")));
	}

	private JSONObject postShareTestResult(Map<String, String> p) {
		JSONObject record = api.find("test_records", p.get("doneId"));
		if (record == null) {
			return StubApi.error(1, "测试记录不存在");
		}
		JSONObject test = api.find("tests", record.getString("test_id"));
		JSONObject result = api.find("test_results", record.getString("result_id"));
		return StubApi.ok(shareLink("我在「" + test.getString("title") + "」中的结果：" + result.getString("title"),
				result.getString("content"), "/v2/yi/test-result-share-page?done_id=" + record.getString("id"),
				result.getString("cover")));
	}

	// ---- FM ----

	private JSONObject getFmHomeList() {
		Map<String, String> firstThree = new HashMap<>();
		firstThree.put("count", "3");
		JSONObject data = new JSONObject(true);
		data.put("category", api.list("fm_categories"));
		data.put("hot_fm", StubApi.slice(byFlag("hot"), firstThree));
		data.put("new_fm", StubApi.slice(byFlag("fm"), firstThree));
		data.put("new_lesson", StubApi.slice(byFlag("lesson"), firstThree));
		return StubApi.ok(data);
	}

	/** "hot": every episode, most heard first; otherwise the episodes of the flag, newest first. */
	private JSONArray byFlag(String flag) {
		if (!"hot".equals(flag)) {
			return newestFirst(api.list("broadcasts"), "flag", flag);
		}
		JSONArray hot = new JSONArray(api.list("broadcasts"));
		hot.sort(Comparator.comparingInt(b -> -((JSONObject) b).getIntValue("viewnum")));
		return hot;
	}

	/** The episodes the home feed names. */
	private JSONArray homeBroadcasts() {
		JSONArray broadcasts = new JSONArray();
		for (Object item : api.list("home")) {
			JSONObject entry = (JSONObject) item;
			if ("fm.broadcast".equals(entry.getString("object_name"))) {
				broadcasts.add(api.find("broadcasts", entry.getString("object_id")));
			}
		}
		return broadcasts;
	}

	private JSONObject getFmBroadcastDetail(Map<String, String> p) {
		JSONObject broadcast = api.find("broadcasts", p.get("id"));
		if (broadcast == null) {
			return StubApi.error(1, "节目不存在");
		}
		JSONObject detail = new JSONObject(true);
		detail.putAll(broadcast);
		detail.put("is_favorite", favorite(api.userOf(p.get("token")), broadcast) != null ? 1 : 0);
		return StubApi.ok(detail);
	}

	private JSONObject toggleBroadcastFavorite(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(1, "请先登录");
		}
		JSONObject broadcast = api.find("broadcasts", p.get("id"));
		if (broadcast == null) {
			return StubApi.error(1, "节目不存在");
		}
		JSONObject favorite = favorite(userId, broadcast);
		JSONObject data = new JSONObject(true);
		if (favorite != null) {
			api.list("fm_favorites").remove(favorite);
			data.put("is_favorite", 0);
		} else {
			favorite = new JSONObject(true);
			favorite.put("user_id", userId);
			favorite.put("broadcast_id", broadcast.getIntValue("id"));
			favorite.put("created", now());
			api.list("fm_favorites").add(favorite);
			data.put("is_favorite", 1);
		}
		JSONObject reply = StubApi.ok(data);
		reply.put("message", data.getIntValue("is_favorite") == 1 ? "收藏成功" : "已取消收藏");
		return reply;
	}

	private JSONObject favorite(String userId, JSONObject broadcast) {
		for (Object item : api.list("fm_favorites")) {
			JSONObject favorite = (JSONObject) item;
			if (favorite.getString("user_id").equals(userId)
					&& favorite.getString("broadcast_id").equals(broadcast.getString("id"))) {
				return favorite;
			}
		}
		return null;
	}

	private JSONObject shareBroadcast(String id) {
		JSONObject broadcast = api.find("broadcasts", id);
		if (broadcast == null) {
			return StubApi.error(1, "节目不存在");
		}
		return StubApi.ok(shareLink(broadcast.getString("title"), broadcast.getString("content"),
				"/v2/yi/fm-share-page?id=" + id, broadcast.getString("cover")));
	}

	// ---- pages ----

	private static String listPage(String title, JSONArray items, String itemPath) {
		StringBuilder body = new StringBuilder();
		for (Object item : items) {
			JSONObject entry = (JSONObject) item;
			body.append("<li><a href=\"").append(itemPath).append(entry.getString("id")).append("\">")
					.append(entry.getString("title")).append("</a><p>").append(entry.getString("brief")).append("</p></li>");
		}
		return html(title, "<ul>" + body + "</ul>");
	}

	/** A playlist or a course: its episodes, each opening the player. */
	private String episodesPage(JSONObject list, String extra) {
		StringBuilder body = new StringBuilder("<p>" + list.getString("brief") + "</p>" + extra + "<ol>");
		for (Object id : list.getJSONArray("broadcast_ids")) {
			JSONObject broadcast = api.find("broadcasts", String.valueOf(id));
			body.append("<li><a href=\"yixinli://open_broadcast?id=").append(id).append("\">")
					.append(broadcast.getString("title")).append("</a> ").append(broadcast.getString("speak")).append("</li>");
		}
		return html(list.getString("title"), body + "</ol>");
	}

	private String shareBroadcastPage(String id) {
		JSONObject broadcast = api.find("broadcasts", id);
		return broadcast == null ? null : html(broadcast.getString("title"), "<p>" + broadcast.getString("content")
				+ "</p><p><a href=\"yixinli://open_broadcast?id=" + id + "\">收听</a></p>");
	}

	private static String testSharePage(JSONObject test, String result) {
		return test == null ? null : html(test.getString("title"), (result != null ? result : "")
				+ "<p>" + test.getString("brief") + "</p><p><a href=\"yixinli://open_test?test_id=" + test.getString("id")
				+ "\">我也测一测</a></p>");
	}

	private String testResultSharePage(String doneId) {
		JSONObject record = api.find("test_records", doneId);
		if (record == null) {
			return null;
		}
		JSONObject result = api.find("test_results", record.getString("result_id"));
		return testSharePage(api.find("tests", record.getString("test_id")),
				"<h2>" + result.getString("title") + "</h2><p>" + result.getString("content") + "</p>");
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1>" + body + "</body></html>";
	}

	// ---- helpers ----

	private static JSONObject found(JSONObject item, String missing) {
		return item != null ? StubApi.ok(item) : StubApi.error(1, missing);
	}

	/** The items whose field equals value (all when value is null), newest first. */
	private static JSONArray newestFirst(JSONArray items, String field, String value) {
		JSONArray matching = new JSONArray();
		for (Object item : items) {
			if (value == null || value.equals(((JSONObject) item).getString(field))) {
				matching.add(item);
			}
		}
		matching.sort(Comparator.comparing(item -> ((JSONObject) item).getString("created")).reversed());
		return matching;
	}

	/** One more than the largest id in the list. */
	private static String nextId(JSONArray items) {
		long max = 0;
		for (Object item : items) {
			max = Math.max(max, ((JSONObject) item).getLongValue("id"));
		}
		return String.valueOf(max + 1);
	}

	private static JSONObject shareLink(String title, String content, String url, String cover) {
		JSONObject link = new JSONObject(true);
		link.put("title", title);
		link.put("content", content);
		link.put("url", url);
		link.put("cover", cover);
		return link;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}

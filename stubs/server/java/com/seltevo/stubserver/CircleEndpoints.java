// Stand-in for the app's backend: the endpoints and pages of the older screens that nothing in the program starts: the old lists, circles and sites.
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The old lists read what the other groups keep (articles and their comments, answers, users,
 * "follows"); the old comment screen knows article comments only. Circles: "sites" (followed per
 * user in "site_favorites", favnum counted from them), their articles ("circle_articles", with
 * viewCount and goodCount) and their message boards ("site_comments", newest first, each with its
 * "replies"). The app reads a comment as {label: id, status: text, extra: time, senderUser,
 * messages} and a reply as {time: text, fromUser, toUser}, an old article comment as {label: id,
 * remark: text, code: time, user}. The site reply, report and delete calls carry the token as
 * "userId". The ranking page orders users by "day_num" (day) or base.influence (overall).
 */
class CircleEndpoints extends Endpoints {

	CircleEndpoints(StubApi api) {
		super(api);
	}

	@Override
	JSONObject call(String method, Map<String, String> p) {
		String me = api.userOf(p.get("token"));
		switch (method) {
			case "getComments":
				return getComments(p);
			case "postArticleComment":
				return postArticleComment(p);
			case "getUserAnswerList":
				return StubApi.ok(StubApi.slice(userAnswers(p.get("userId")), p));
			case "getUserLogList":
				return StubApi.ok(StubApi.slice(userLogs(p.get("userId")), p));
			case "getTeacherDayRankNew":
				return StubApi.ok(StubApi.slice(teacherRank(), p));
			case "follow":
			case "unfollow":
				return follow(me, p.get("userId"), "follow".equals(method));
			case "getCircleArticleList":
				return StubApi.ok(StubApi.slice(circleItems(), p));
			case "getSiteFavoriteArticleList":
				return me == null ? StubApi.error(1, "请先登录") : StubApi.ok(StubApi.slice(followedCircles(me), p));
			case "getSiteFavoriteList":
				JSONArray sites = new JSONArray();
				for (Object site : api.list("sites")) {
					sites.add(site((JSONObject) site, me));
				}
				return StubApi.ok(StubApi.slice(sites, p));
			case "getCircleArticleListBySite":
				return StubApi.ok(StubApi.slice(siteArticles(p.get("siteId")), p));
			case "getSiteCommentList":
				JSONArray comments = new JSONArray();
				for (Object comment : api.list("site_comments")) {
					if (((JSONObject) comment).getString("site_id").equals(p.get("siteId"))) {
						comments.add(comment((JSONObject) comment));
					}
				}
				return StubApi.ok(StubApi.slice(comments, p));
			case "toggleSiteFavorite":
				return toggleSiteFavorite(me, p.get("siteId"));
			case "postSiteComment":
				return postSiteComment(me, p);
			case "postSiteReply":
			case "reportSiteComment":
			case "deteleSiteComment":
				return onComment(method, api.userOf(p.get("userId")), p);
			default:
				return null;
		}
	}

	@Override
	String page(String name, Map<String, String> p) {
		return "rankings-page".equals(name) ? rankingsPage(p.get("userId"), "1".equals(p.get("type"))) : null;
	}

	private JSONObject getComments(Map<String, String> p) {
		if (!"article".equals(p.get("type"))) {
			return StubApi.error(1, "不支持的评论类型");
		}
		JSONArray list = new JSONArray();
		for (Object item : api.list("article_comments")) {
			JSONObject comment = (JSONObject) item;
			if (comment.getString("article_id").equals(p.get("id"))) {
				JSONObject row = new JSONObject(true);
				row.put("label", comment.getString("id"));
				row.put("remark", comment.getString("content"));
				row.put("code", comment.getString("created"));
				row.put("user", user(comment.getString("user_id")));
				list.add(0, row);
			}
		}
		return StubApi.ok(StubApi.slice(list, p));
	}

	/** Stored as the newer comment screen stores it; the reply carries the new comment's id. */
	private JSONObject postArticleComment(Map<String, String> p) {
		if (!"article".equals(p.get("type"))) {
			return StubApi.error(1, "不支持的评论类型");
		}
		Map<String, String> comment = new HashMap<>();
		comment.put("articleId", p.get("id"));
		comment.put("token", p.get("token"));
		comment.put("content", p.get("content"));
		JSONObject reply = api.call("postArticleCommentNew", comment);
		if (reply.getIntValue("code") == 0) {
			JSONObject id = new JSONObject();
			id.put("id", reply.getJSONObject("data").getString("id"));
			reply.put("data", id);
		}
		return reply;
	}

	/** The user's answers, each with its question, whether a counselor wrote it and its reply count. */
	private JSONArray userAnswers(String userId) {
		JSONArray list = new JSONArray();
		for (Object item : api.list("answers")) {
			JSONObject answer = (JSONObject) item;
			if (answer.getString("user_id").equals(userId)) {
				JSONObject note = new JSONObject(true);
				for (String key : new String[] {"id", "content", "created", "user_id", "votenum"}) {
					note.put(key, answer.get(key));
				}
				note.put("teacher", api.find("users", userId).getIntValue("is_teacher"));
				note.put("replynum", owned("answer_replies", "answer_id", answer.getString("id")).size());
				note.put("question", api.call("getQuestionDetail", single("questionId", answer.getString("question_id"))).get("data"));
				list.add(note);
			}
		}
		return list;
	}

	/** The user's articles as summaries. */
	private JSONArray userLogs(String userId) {
		JSONArray list = new JSONArray();
		for (Object item : owned("articles", "user_id", userId)) {
			JSONObject summary = new JSONObject(true);
			for (String key : new String[] {"id", "created", "title", "cover", "viewnum", "commentnum"}) {
				summary.put(key, ((JSONObject) item).get(key));
			}
			list.add(summary);
		}
		return list;
	}

	/** The counselors of the day ranking, ranked again among themselves. */
	private JSONArray teacherRank() {
		Map<String, String> all = single("count", String.valueOf(api.list("users").size()));
		JSONArray rank = new JSONArray();
		for (Object item : api.call("getUserDayRankNew", all).getJSONArray("data")) {
			JSONObject row = (JSONObject) item;
			if (api.find("users", row.getString("id")).getIntValue("is_teacher") == 1) {
				JSONObject counselor = new JSONObject(true);
				counselor.putAll(row);
				counselor.put("rank", rank.size() + 1);
				rank.add(counselor);
			}
		}
		return rank;
	}

	private JSONObject follow(String me, String userId, boolean follow) {
		if (me == null) {
			return StubApi.error(1, "请先登录");
		}
		if (api.find("users", userId) == null || me.equals(userId)) {
			return StubApi.error(1, "用户不存在");
		}
		JSONObject pair = null;
		for (Object item : api.list("follows")) {
			JSONObject each = (JSONObject) item;
			if (each.getString("user_id").equals(me) && each.getString("follow_id").equals(userId)) {
				pair = each;
			}
		}
		if (follow == (pair != null)) {
			return StubApi.error(1, follow ? "已经关注过了" : "还没有关注");
		}
		if (follow) {
			pair = new JSONObject(true);
			pair.put("user_id", me);
			pair.put("follow_id", userId);
			api.list("follows").add(pair);
		} else {
			api.list("follows").remove(pair);
		}
		JSONObject reply = StubApi.ok(null);
		reply.put("message", follow ? "关注成功" : "已取消关注");
		return reply;
	}

	/** All circle articles as feed items of object_name "quan". */
	private JSONArray circleItems() {
		JSONArray list = new JSONArray();
		for (Object item : api.list("circle_articles")) {
			JSONObject article = (JSONObject) item;
			JSONObject entry = new JSONObject(true);
			entry.put("id", article.getString("id"));
			entry.put("object_id", article.getString("id"));
			entry.put("object_name", "quan");
			entry.put("quan", circle(article));
			list.add(entry);
		}
		return list;
	}

	private JSONArray followedCircles(String me) {
		JSONArray list = new JSONArray();
		for (Object item : api.list("circle_articles")) {
			if (favorite(me, ((JSONObject) item).getString("site_id")) != null) {
				list.add(circle((JSONObject) item));
			}
		}
		return list;
	}

	private JSONObject circle(JSONObject article) {
		JSONObject circle = new JSONObject(true);
		for (String key : new String[] {"title", "cover", "content", "viewCount", "goodCount"}) {
			circle.put(key, article.get(key));
		}
		circle.put("site", site(api.find("sites", article.getString("site_id")), null));
		return circle;
	}

	private JSONArray siteArticles(String siteId) {
		JSONArray list = new JSONArray();
		for (Object item : owned("circle_articles", "site_id", siteId)) {
			JSONObject article = api.withUser((JSONObject) item);
			article.remove("site_id");
			article.remove("user_id");
			list.add(article);
		}
		return list;
	}

	/** A site with its owner, follower count and whether the user me (may be null) follows it. */
	private JSONObject site(JSONObject stored, String me) {
		JSONObject site = api.withUser(stored);
		site.put("favnum", owned("site_favorites", "site_id", stored.getString("id")).size());
		site.put("is_favorite", favorite(me, stored.getString("id")) != null ? 1 : 0);
		return site;
	}

	private JSONObject favorite(String me, String siteId) {
		for (Object item : owned("site_favorites", "site_id", siteId)) {
			if (((JSONObject) item).getString("user_id").equals(me)) {
				return (JSONObject) item;
			}
		}
		return null;
	}

	private JSONObject toggleSiteFavorite(String me, String siteId) {
		if (me == null) {
			return StubApi.error(1, "请先登录");
		}
		if (api.find("sites", siteId) == null) {
			return StubApi.error(1, "圈子不存在");
		}
		JSONObject favorite = favorite(me, siteId);
		if (favorite != null) {
			api.list("site_favorites").remove(favorite);
		} else {
			favorite = new JSONObject(true);
			favorite.put("user_id", me);
			favorite.put("site_id", siteId);
			api.list("site_favorites").add(favorite);
		}
		JSONObject site = site(api.find("sites", siteId), me);
		JSONObject data = new JSONObject(true);
		data.put("is_favorite", site.get("is_favorite"));
		data.put("favnum", site.get("favnum"));
		JSONObject reply = StubApi.ok(data);
		reply.put("message", data.getIntValue("is_favorite") == 1 ? "关注成功" : "已取消关注");
		return reply;
	}

	private JSONObject postSiteComment(String me, Map<String, String> p) {
		if (me == null) {
			return StubApi.error(1, "请先登录");
		}
		if (api.find("sites", p.get("siteId")) == null) {
			return StubApi.error(1, "圈子不存在");
		}
		if (blank(p.get("content"))) {
			return StubApi.error(1, "留言内容不能为空");
		}
		JSONObject comment = new JSONObject(true);
		comment.put("id", nextId("site_comments"));
		comment.put("site_id", p.get("siteId"));
		comment.put("user_id", me);
		comment.put("content", p.get("content"));
		comment.put("created", now());
		comment.put("replies", new JSONArray());
		api.list("site_comments").add(0, comment);
		return StubApi.ok(comment(comment));
	}

	/** Replies to, reports or deletes a message; only its author or the site's owner may delete it. */
	private JSONObject onComment(String method, String me, Map<String, String> p) {
		if (me == null) {
			return StubApi.error(1, "请先登录");
		}
		// a reply names the message it answers as siteId
		JSONObject comment = api.find("site_comments", p.get("postSiteReply".equals(method) ? "siteId" : "commentId"));
		if (comment == null) {
			return StubApi.error(1, "留言不存在");
		}
		JSONObject reply = StubApi.ok(null);
		switch (method) {
			case "postSiteReply":
				if (blank(p.get("content"))) {
					return StubApi.error(1, "留言内容不能为空");
				}
				JSONObject stored = new JSONObject(true);
				stored.put("user_id", me);
				stored.put("to_user_id", p.get("replyUserId"));
				stored.put("content", p.get("content"));
				stored.put("created", now());
				comment.getJSONArray("replies").add(stored);
				return StubApi.ok(reply(stored));
			case "reportSiteComment":
				JSONArray reporters = comment.getJSONArray("reported_by");
				if (reporters == null) {
					reporters = new JSONArray();
					comment.put("reported_by", reporters);
				}
				if (!reporters.contains(me)) {
					reporters.add(me);
				}
				reply.put("message", "举报成功，我们会尽快处理");
				return reply;
			default:
				if (!me.equals(comment.getString("user_id"))
						&& !me.equals(api.find("sites", comment.getString("site_id")).getString("user_id"))) {
					return StubApi.error(1, "无权删除该留言");
				}
				api.list("site_comments").remove(comment);
				reply.put("message", "删除成功");
				return reply;
		}
	}

	private JSONObject comment(JSONObject stored) {
		JSONObject comment = new JSONObject(true);
		comment.put("label", stored.getString("id"));
		comment.put("status", stored.getString("content"));
		comment.put("extra", stored.getString("created"));
		comment.put("senderUser", user(stored.getString("user_id")));
		JSONArray messages = new JSONArray();
		for (Object item : stored.getJSONArray("replies")) {
			messages.add(reply((JSONObject) item));
		}
		comment.put("messages", messages);
		return comment;
	}

	private JSONObject reply(JSONObject stored) {
		JSONObject reply = new JSONObject(true);
		reply.put("time", stored.getString("content"));
		reply.put("fromUser", user(stored.getString("user_id")));
		reply.put("toUser", user(stored.getString("to_user_id")));
		return reply;
	}

	/** Ranks all users by day_num or by their base's influence; the user's own row is marked. */
	private String rankingsPage(String userId, boolean whole) {
		final String key = whole ? "influence" : "day_num";
		JSONArray users = new JSONArray();
		users.addAll(api.list("users"));
		users.sort(new Comparator<Object>() {
			@Override
			public int compare(Object a, Object b) {
				return Integer.compare(score((JSONObject) b, key), score((JSONObject) a, key));
			}
		});
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < users.size(); i++) {
			JSONObject user = users.getJSONObject(i);
			boolean mine = user.getString("id").equals(userId);
			rows.append(mine ? "<tr class=\"me\">" : "<tr>").append("<td>").append(i + 1).append("</td><td>")
					.append(esc(user.getString("nickname"))).append(mine ? "（我）" : "").append("</td><td>")
					.append(score(user, key)).append("</td></tr>");
		}
		String title = whole ? "总影响力排行" : "今日影响力排行";
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1><table>" + rows + "</table></body></html>";
	}

	private static int score(JSONObject user, String key) {
		JSONObject base = user.getJSONObject("base");
		return "influence".equals(key) ? (base != null ? base.getIntValue(key) : 0) : user.getIntValue(key);
	}

	private JSONObject user(String id) {
		JSONObject user = api.find("users", id);
		return user != null ? StubApi.publicUser(user) : null;
	}

	private JSONArray owned(String kind, String key, String value) {
		JSONArray items = new JSONArray();
		for (Object item : api.list(kind)) {
			if (value != null && value.equals(((JSONObject) item).getString(key))) {
				items.add(item);
			}
		}
		return items;
	}

	private String nextId(String kind) {
		int id = 0;
		for (Object item : api.list(kind)) {
			id = Math.max(id, ((JSONObject) item).getIntValue("id"));
		}
		return String.valueOf(id + 1);
	}

	private static Map<String, String> single(String key, String value) {
		Map<String, String> p = new HashMap<>();
		p.put(key, value);
		return p;
	}

	private static boolean blank(String text) {
		return text == null || text.trim().isEmpty();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String esc(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}

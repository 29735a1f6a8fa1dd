// Stand-in for the app's backend: the endpoints and pages of the home feed and articles (jobs 13-21).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Articles ("articles", each in a category_id with one tag name in "tags"), the ids of the users who
 * liked ("liked_by") or saved ("favorited_by") each, and their comments ("article_comments", newest
 * last, with reply_id naming the comment answered and liked_by). An article's page is
 * /v2/yi/article-page?id=&lt;id&gt;; its similar articles are the others of its category. Share cards
 * (shareArticle, getShareInfo for a topic or a user) carry the title, text, page and cover.
 */
class ContentEndpoints extends Endpoints {

	ContentEndpoints(StubApi api) {
		super(api);
	}

	@Override
	JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "getArticleList":
				return p.containsKey("categoryId") ? getArticleList(p) : null;
			case "getArticleDetails":
				return getArticleDetails(p);
			case "shareArticle":
				return shareArticle(p.get("articleId"));
			case "toggleArticleLike":
				return toggle(p, "liked_by", "zannum", "is_like", "已赞", "已取消赞");
			case "toggleArticleFavorite":
				return toggle(p, "favorited_by", "favoritenum", "is_favorite", "收藏成功", "已取消收藏");
			case "getArticleCommentList":
				return getArticleCommentList(p);
			case "postArticleCommentNew":
				return postArticleCommentNew(p);
			case "toggleArticleCommentLike":
				return toggleArticleCommentLike(p);
			case "getShareInfo":
				return getShareInfo(p);
			default:
				return null;
		}
	}

	@Override
	String page(String name, Map<String, String> p) {
		JSONObject article = api.find("articles", p.get("id"));
		if (!"article-page".equals(name) || article == null) {
			return null;
		}
		JSONObject author = api.find("users", article.getString("user_id"));
		StringBuilder body = new StringBuilder("<p><a href=\"yixinli://open_user_home?user_id=")
				.append(author.getString("id")).append("\">").append(author.getString("nickname")).append("</a> ")
				.append(article.getString("created")).append("</p>").append(article.getString("content"))
				.append("<h2>相关文章</h2><ul>");
		for (Object item : similar(article)) {
			JSONObject other = (JSONObject) item;
			body.append("<li><a href=\"yixinli://open_article?article_id=").append(other.getString("id")).append("\">")
					.append(other.getString("title")).append("</a></li>");
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + article.getString("title")
				+ "</title></head><body><h1>" + article.getString("title") + "</h1>" + body + "</ul></body></html>";
	}

	private JSONObject getArticleList(Map<String, String> p) {
		String tag = p.get("tag");
		JSONArray list = new JSONArray();
		for (Object item : api.list("articles")) {
			JSONObject article = (JSONObject) item;
			if (article.getString("category_id").equals(p.get("categoryId"))
					&& (tag == null || tag.equals(article.getString("tags")))) {
				list.add(api.withUser(article));
			}
		}
		return StubApi.ok(StubApi.slice(list, p));
	}

	private JSONObject getArticleDetails(Map<String, String> p) {
		JSONObject article = api.find("articles", p.get("articleId"));
		if (article == null) {
			return StubApi.error(1, "文章不存在");
		}
		String userId = api.userOf(p.get("token"));
		JSONObject details = api.withUser(article);
		details.put("url", "/v2/yi/article-page?id=" + article.getString("id"));
		details.put("is_like", flag(article, "liked_by", userId));
		details.put("is_favorite", flag(article, "favorited_by", userId));
		details.remove("liked_by");
		details.remove("favorited_by");
		JSONObject reply = StubApi.ok(details);
		JSONArray similar = new JSONArray();
		for (Object other : similar(article)) {
			similar.add(api.withUser((JSONObject) other));
		}
		reply.put("similar_article", similar);
		return reply;
	}

	private JSONArray similar(JSONObject article) {
		JSONArray list = new JSONArray();
		for (Object item : api.list("articles")) {
			JSONObject other = (JSONObject) item;
			if (other != article && other.getString("category_id").equals(article.getString("category_id"))) {
				list.add(other);
			}
		}
		return list;
	}

	private JSONObject shareArticle(String articleId) {
		JSONObject article = api.find("articles", articleId);
		if (article == null) {
			return StubApi.error(1, "文章不存在");
		}
		return StubApi.ok(card(article.getString("title"), article.getString("brief"),
				"/v2/yi/article-page?id=" + articleId, article.getString("cover")));
	}

	/** Adds or removes the token's user in the article's list under key and moves its count with it. */
	private JSONObject toggle(Map<String, String> p, String key, String count, String flag, String on, String off) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(401, "请先登录");
		}
		JSONObject article = api.find("articles", p.get("articleId"));
		if (article == null) {
			return StubApi.error(1, "文章不存在");
		}
		int now = toggle(article, key, userId);
		article.put(count, article.getIntValue(count) + (now == 1 ? 1 : -1));
		JSONObject data = new JSONObject(true);
		data.put(flag, now);
		JSONObject reply = StubApi.ok(data);
		reply.put("message", now == 1 ? on : off);
		return reply;
	}

	private JSONObject getArticleCommentList(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		JSONArray list = new JSONArray();
		for (Object item : api.list("article_comments")) {
			JSONObject comment = (JSONObject) item;
			if (comment.getString("article_id").equals(p.get("articleId"))) {
				list.add(0, comment(comment, userId));
			}
		}
		return StubApi.ok(StubApi.slice(list, p));
	}

	private JSONObject postArticleCommentNew(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(401, "请先登录");
		}
		JSONObject article = api.find("articles", p.get("articleId"));
		if (article == null) {
			return StubApi.error(1, "文章不存在");
		}
		String content = p.get("content");
		if (content == null || content.trim().isEmpty()) {
			return StubApi.error(1, "评论内容不能为空");
		}
		String replyId = p.get("replyId");
		if (replyId != null && api.find("article_comments", replyId) == null) {
			return StubApi.error(1, "评论不存在");
		}
		JSONArray comments = api.list("article_comments");
		JSONObject comment = new JSONObject(true);
		comment.put("id", String.valueOf(comments.size() + 1));
		comment.put("article_id", article.getString("id"));
		comment.put("user_id", userId);
		comment.put("content", content);
		comment.put("reply_id", replyId);
		comment.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		comment.put("liked_by", new JSONArray());
		comments.add(comment);
		article.put("commentnum", article.getIntValue("commentnum") + 1);
		return StubApi.ok(comment(comment, userId));
	}

	private JSONObject toggleArticleCommentLike(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(401, "请先登录");
		}
		JSONObject comment = api.find("article_comments", p.get("commentId"));
		if (comment == null) {
			return StubApi.error(1, "评论不存在");
		}
		JSONObject data = new JSONObject(true);
		data.put("is_like", toggle(comment, "liked_by", userId));
		JSONObject reply = StubApi.ok(data);
		reply.put("message", data.getIntValue("is_like") == 1 ? "已赞" : "已取消赞");
		return reply;
	}

	private JSONObject getShareInfo(Map<String, String> p) {
		String id = p.get("id");
		if ("topic".equals(p.get("type"))) {
			JSONObject topic = api.find("topics", id);
			return topic == null ? StubApi.error(1, "话题不存在") : StubApi.ok(card(topic.getString("title"),
					topic.getString("brief"), "/v2/yi/teacher-topic-page?id=" + id, topic.getString("cover")));
		}
		if ("user".equals(p.get("type"))) {
			JSONObject user = api.find("users", id);
			return user == null ? StubApi.error(1, "用户不存在") : StubApi.ok(card(user.getString("nickname"),
					user.getJSONObject("base").getString("brief"), "/v2/yi/user-home-page?id=" + id,
					user.getString("avatar")));
		}
		return null;
	}

	/** A comment as the app reads it: its author, the comment it answers, its like count and the reader's like. */
	private JSONObject comment(JSONObject comment, String readerId) {
		JSONObject copy = api.withUser(comment);
		JSONObject answered = api.find("article_comments", comment.getString("reply_id"));
		if (answered != null) {
			copy.put("reply", api.withUser(answered));
			copy.put("reply_user", copy.getJSONObject("reply").get("user"));
		}
		copy.put("zannum", comment.getJSONArray("liked_by").size());
		copy.put("is_like", flag(comment, "liked_by", readerId));
		copy.remove("liked_by");
		return copy;
	}

	/** Adds userId to the list under key, or removes it if there; 1 when it is now in the list. */
	private static int toggle(JSONObject item, String key, String userId) {
		JSONArray users = item.getJSONArray(key);
		if (users == null) {
			users = new JSONArray();
			item.put(key, users);
		}
		if (users.remove(userId)) {
			return 0;
		}
		users.add(userId);
		return 1;
	}

	private static int flag(JSONObject item, String key, String userId) {
		JSONArray users = item.getJSONArray(key);
		return users != null && userId != null && users.contains(userId) ? 1 : 0;
	}

	private static JSONObject card(String title, String content, String url, String cover) {
		JSONObject card = new JSONObject(true);
		card.put("title", title);
		card.put("content", content);
		card.put("url", url);
		card.put("cover", cover);
		return card;
	}
}

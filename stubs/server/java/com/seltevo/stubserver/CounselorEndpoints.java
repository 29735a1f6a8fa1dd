// Stand-in for the app's backend: the endpoints and pages of counselors, topics and user pages (jobs 27-34).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Counselors are the users with is_teacher 1 and a "teacher" record; a list item is that record
 * with its "user". The filter lists come from the article categories (main value = category id,
 * tag value = tag name), "teacher_cities" (grouped by their "index" letter for the full list) and
 * "teacher_prices" (values "min-max", on the voice price). A counselor or topic matches a category
 * value when its wenti_set_id lists it. Supports are kept per user in "supporters"; the day ranking
 * orders users by "day_num". The share cards of user and topic pages are ContentEndpoints'.
 */
class CounselorEndpoints extends Endpoints {
	/** A rating's grade in words, from -1 (bad) to 1 (good). */
	private static final String[] GRADES = {"差评", "中评", "好评"};

	CounselorEndpoints(StubApi api) {
		super(api);
	}

	@Override
	JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "getTeacherListSelector":
			case "getTeacherListSelectorV2":
				return StubApi.ok(filterData());
			case "getTeacherList":
				return StubApi.ok(StubApi.slice(teachers(p), p));
			case "getTeacherTopicList":
				return StubApi.ok(StubApi.slice(topics(p), p));
			case "getUserDayRankNew":
				return StubApi.ok(StubApi.slice(dayRank(), p));
			case "postSupportUser":
				return postSupportUser(p);
			default:
				return null;
		}
	}

	@Override
	String page(String name, Map<String, String> p) {
		switch (name) {
			case "user-home-page":
				return userHomePage(p.get("id"), api.userOf(p.get("token")));
			case "teacher-topic-page":
				return topicPage(p.get("id"));
			case "user-article-list-page":
				return listPage("文章", api.list("articles"), p.get("user_id"), "open_article?article_id=", "id", "title");
			case "user-answer-list-page":
				return listPage("问答", api.list("answers"), p.get("user_id"), "open_question?question_id=", "question_id", "content");
			case "user-rate-list-page":
				return ratePage(p.get("user_id"));
			default:
				return null;
		}
	}

	private JSONObject filterData() {
		JSONObject filter = new JSONObject(true);
		JSONArray cities = api.list("teacher_cities");
		JSONArray index = new JSONArray();
		for (Object item : cities) {
			String letter = ((JSONObject) item).getString("index");
			if (letter == null) {
				continue;
			}
			JSONObject group = index.isEmpty() ? null : index.getJSONObject(index.size() - 1);
			if (group == null || !letter.equals(group.getString("name"))) {
				group = option(letter, letter);
				group.put("city_list", new JSONArray());
				index.add(group);
			}
			group.getJSONArray("city_list").add(item);
		}
		filter.put("city_list", cities);
		filter.put("city_index_list", index);
		filter.put("price_list", api.list("teacher_prices"));
		JSONArray mains = new JSONArray();
		for (Object item : api.list("categories")) {
			JSONObject category = (JSONObject) item;
			JSONArray tags = new JSONArray();
			for (Object tag : category.getJSONArray("tags")) {
				tags.add(option(((JSONObject) tag).getString("display_name"), ((JSONObject) tag).getString("name")));
			}
			JSONObject main = option(category.getString("name"), category.getString("id"));
			main.put("tags", tags);
			mains.add(main);
		}
		filter.put("category_main_list", mains);
		return filter;
	}

	private static JSONObject option(String name, String value) {
		JSONObject option = new JSONObject(true);
		option.put("name", name);
		option.put("value", value);
		return option;
	}

	private JSONArray teachers(Map<String, String> p) {
		String keyword = p.get("keyword");
		String city = p.get("city");
		String price = p.get("price");
		JSONArray list = new JSONArray();
		for (Object item : api.list("users")) {
			JSONObject user = (JSONObject) item;
			JSONObject teacher = user.getJSONObject("teacher");
			if (user.getIntValue("is_teacher") != 1 || teacher == null
					|| !matches(teacher, p.get("topicId")) || !matches(teacher, p.get("category"))
					|| (isSet(city) && !city.equals(teacher.getString("city")))
					|| (isSet(price) && !inRange(teacher.getFloatValue("yuyinjiage"), price))
					|| (isSet(keyword) && !(user.getString("nickname") + teacher.getString("name")
							+ teacher.getString("brief")).contains(keyword))) {
				continue;
			}
			JSONObject copy = new JSONObject(true);
			copy.putAll(teacher);
			copy.put("user", StubApi.publicUser(user));
			list.add(copy);
		}
		String sort = p.get("sort");
		final String key = "rate".equals(sort) ? "rate_percent" : "yuyue".equals(sort) ? "xiangzixunnum"
				: "new".equals(sort) ? "created" : "zixunnum";
		list.sort(new Comparator<Object>() {
			@Override
			public int compare(Object a, Object b) {
				JSONObject x = (JSONObject) a;
				JSONObject y = (JSONObject) b;
				return "created".equals(key) ? y.getString(key).compareTo(x.getString(key))
						: Float.compare(y.getFloatValue(key), x.getFloatValue(key));
			}
		});
		return list;
	}

	/** Hot topics by their counselor's consultations, new ones by date; categories filter. */
	private JSONArray topics(Map<String, String> p) {
		JSONArray list = new JSONArray();
		for (Object item : api.list("topics")) {
			if (matches((JSONObject) item, p.get("category"))) {
				list.add(api.withUser((JSONObject) item));
			}
		}
		final boolean hot = !"new".equals(p.get("type"));
		list.sort(new Comparator<Object>() {
			@Override
			public int compare(Object a, Object b) {
				JSONObject x = (JSONObject) a;
				JSONObject y = (JSONObject) b;
				return hot ? Integer.compare(consultations(y), consultations(x))
						: y.getString("created").compareTo(x.getString("created"));
			}
		});
		return list;
	}

	private static int consultations(JSONObject topic) {
		JSONObject user = topic.getJSONObject("user");
		JSONObject teacher = user != null ? user.getJSONObject("teacher") : null;
		return teacher != null ? teacher.getIntValue("zixunnum") : 0;
	}

	/** True when no values are asked for, or the item's wenti_set_id lists one of the comma-separated values. */
	private static boolean matches(JSONObject item, String values) {
		if (!isSet(values)) {
			return true;
		}
		String set = item.getString("wenti_set_id");
		Set<String> own = new HashSet<>(Arrays.asList((set != null ? set : "").split(",")));
		for (String value : values.split(",")) {
			if (own.contains(value)) {
				return true;
			}
		}
		return false;
	}

	private static boolean inRange(float price, String range) {
		String[] bounds = range.split("-", -1);
		return (bounds[0].isEmpty() || price >= Float.parseFloat(bounds[0]))
				&& (bounds.length < 2 || bounds[1].isEmpty() || price < Float.parseFloat(bounds[1]));
	}

	private static boolean isSet(String value) {
		return value != null && !value.isEmpty();
	}

	private JSONArray dayRank() {
		JSONArray users = new JSONArray();
		for (Object item : api.list("users")) {
			if (((JSONObject) item).containsKey("day_num")) {
				users.add(item);
			}
		}
		users.sort(new Comparator<Object>() {
			@Override
			public int compare(Object a, Object b) {
				return Integer.compare(((JSONObject) b).getIntValue("day_num"), ((JSONObject) a).getIntValue("day_num"));
			}
		});
		JSONArray rank = new JSONArray();
		for (Object item : users) {
			JSONObject user = (JSONObject) item;
			JSONObject row = new JSONObject(true);
			row.put("id", user.getString("id"));
			row.put("nickname", user.getString("nickname"));
			row.put("avatar", user.getString("avatar"));
			row.put("rank", rank.size() + 1);
			row.put("day_num", user.getIntValue("day_num"));
			row.put("day_num_string", "今日影响力 " + user.getIntValue("day_num"));
			rank.add(row);
		}
		return rank;
	}

	/** Adds the caller to the counselor's supporters, or takes them off again. */
	private JSONObject postSupportUser(Map<String, String> p) {
		String me = api.userOf(p.get("token"));
		if (me == null) {
			return StubApi.error(1, "请先登录");
		}
		JSONObject user = api.find("users", p.get("userId"));
		if (user == null || user.getIntValue("is_teacher") != 1) {
			return StubApi.error(1, "咨询师不存在");
		}
		if (me.equals(user.getString("id"))) {
			return StubApi.error(1, "不能支持自己");
		}
		JSONArray supporters = supporters(user);
		boolean support = !supporters.contains(me);
		if (support) {
			supporters.add(me);
		} else {
			supporters.remove(me);
		}
		JSONObject data = new JSONObject(true);
		data.put("is_support", support ? 1 : 0);
		JSONObject reply = StubApi.ok(data);
		reply.put("message", support ? "支持成功" : "已取消支持");
		return reply;
	}

	private static JSONArray supporters(JSONObject user) {
		if (user.getJSONArray("supporters") == null) {
			user.put("supporters", new JSONArray());
		}
		return user.getJSONArray("supporters");
	}

	private String userHomePage(String id, String viewer) {
		JSONObject user = api.find("users", id);
		if (user == null) {
			return html("主页", "<p>用户不存在</p>");
		}
		JSONObject counter = user.getJSONObject("counter");
		JSONObject base = user.getJSONObject("base");
		String name = user.getString("nickname");
		StringBuilder body = new StringBuilder();
		body.append("<img src=\"").append(esc(user.getString("avatar"))).append("\"><h1>").append(esc(name)).append("</h1>")
				.append("<p>").append(esc(base.getString("honor"))).append("</p><p>").append(esc(base.getString("brief")))
				.append("</p><p>粉丝 ").append(counter.getIntValue("fansnum")).append(" · 关注 ")
				.append(counter.getIntValue("follownum")).append("</p>");
		boolean teacher = user.getIntValue("is_teacher") == 1;
		if (teacher) {
			JSONArray supporters = supporters(user);
			body.append("<p>支持 ").append(supporters.size()).append("</p>")
					.append(link("toggle_zixun_support?user_id=" + id, supporters.contains(viewer) ? "已支持" : "支持TA"))
					.append(link("make_appoint?user_id=" + id + "&entrance=user_home", "预约咨询"));
		}
		body.append(link("open_chat?user_id=" + id, "私信"))
				.append(link("open_my_article_list?user_id=" + id + "&title=" + enc(name + "的文章"),
						"文章 " + counter.getIntValue("articlenum")))
				.append(link("open_my_answer_list?user_id=" + id + "&title=" + enc(name + "的问答"),
						"问答 " + counter.getIntValue("answernum")));
		if (teacher) {
			body.append(link("open_my_appoint_rate_list?user_id=" + id + "&title=" + enc(name + "的评价"), "评价"));
		}
		body.append(link("share_user?url=" + enc("/v2/yi/user-home-page?id=" + id) + "&title=" + enc(name)
				+ "&cover=" + enc(user.getString("avatar")) + "&content=" + enc(base.getString("brief")), "分享"));
		return html(name, body.toString());
	}

	private String topicPage(String id) {
		JSONObject topic = api.find("topics", id);
		if (topic == null) {
			return html("话题", "<p>话题不存在</p>");
		}
		JSONObject user = api.find("users", topic.getString("user_id"));
		String userId = user.getString("id");
		return html(topic.getString("title"), "<h1>" + esc(topic.getString("title")) + "</h1><p>"
				+ esc(topic.getString("description")) + "</p><p>" + esc(topic.getString("brief")) + "</p><p>￥"
				+ esc(topic.getString("price")) + "</p>"
				+ link("open_user_home?user_id=" + userId, user.getString("nickname"))
				+ link("make_appoint?user_id=" + userId + "&entrance=topic", "预约咨询")
				+ link("open_chat?user_id=" + userId, "私信"));
	}

	/** A user's articles or answers, each linking to its screen by field idKey. */
	private String listPage(String title, JSONArray items, String userId, String route, String idKey, String textKey) {
		StringBuilder body = new StringBuilder("<ul>");
		for (Object item : items) {
			JSONObject row = (JSONObject) item;
			if (userId != null && userId.equals(row.getString("user_id"))) {
				body.append("<li>").append(link(route + row.getString(idKey), row.getString(textKey))).append("</li>");
			}
		}
		return html(title, body.append("</ul>").toString());
	}

	/** The ratings (an appointment's "comment": grade 1 / 0 / -1 as the app sends them, content, hide) a counselor received. */
	private String ratePage(String userId) {
		StringBuilder body = new StringBuilder("<ul>");
		for (Object item : api.list("appointments")) {
			JSONObject order = (JSONObject) item;
			JSONObject rate = order.getJSONObject("comment");
			if (rate != null && order.getString("to_user_id").equals(userId)) {
				String who = rate.getIntValue("hide") == 1 ? "匿名用户"
						: api.find("users", order.getString("user_id")).getString("nickname");
				body.append("<li>").append(esc(who)).append(" ").append(GRADES[rate.getIntValue("grade") + 1]).append(" ")
						.append(esc(rate.getString("content"))).append("</li>");
			}
		}
		return html("评价", body.append("</ul>").toString());
	}

	private static String link(String route, String text) {
		return "<p><a href=\"yixinli://" + esc(route) + "\">" + esc(text) + "</a></p>";
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
				+ body + "</body></html>";
	}

	private static String esc(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String enc(String text) {
		try {
			return URLEncoder.encode(text == null ? "" : text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

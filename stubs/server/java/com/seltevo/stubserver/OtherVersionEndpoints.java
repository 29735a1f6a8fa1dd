// Stand-in for the app's backend: the endpoints and pages of the other version of the program (com.seltevo.yixinli.app): paid tests, search, expert Q&A, labels.
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Tests of this version are the paid ones in paid_tests and the free ones in tests. No order of a
 * paid test is ever paid (the pay page only shows the price), so a paid test's status stays "0"
 * and its questions are refused; a free test's status is "2" (ready) and its answers are scored by
 * the main program's postTestResult, whose record the report page and testResult show. Favourites
 * are kept in test_favorites, the gender given before a test in test_genders. Search looks for the
 * keyword in teachers, topics, tests, episodes, courses and articles. Expert questions are the
 * questions whose answers come from teachers; likes and new answers are stored in answers, posted
 * questions in questions.
 */
class OtherVersionEndpoints extends Endpoints {
	private static final int SEARCH_PAGE = 10;

	OtherVersionEndpoints(StubApi api) {
		super(api);
	}

	@Override
	JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "app/ad":
				return api.call("getAdList", p);
			case "app/testCategories":
				return StubApi.ok(listOf(api.list("test_categories")));
			case "app/testNewList":
				return StubApi.ok(listOf(page(sorted(toInt(p.get("sort"))), p.get("offset"), p.get("limit"))));
			case "app/recommendedTests":
				return StubApi.ok(listOf(page(sorted(3), p.get("offset"), "3")));
			case "app/otherTests":
				return StubApi.ok(otherTests(p.get("test_id")));
			case "app/testDetail":
				return testDetail(p);
			case "app/testSpecification":
				return testSpecification(p);
			case "app/testOrderStatus":
				return testOrderStatus(p);
			case "app/favoriteTest":
				return favoriteTest(p);
			case "app/testFavList":
				return testFavList(p, true);
			case "app/testExtraList":
				return testFavList(p, false);
			case "app/updateSex":
				return updateSex(p);
			case "app/cepingQuestions":
				return cepingQuestions(p);
			case "app/postCepingAnswers":
				return postCepingAnswers(p);
			case "app/testResult":
				return testResult(p);
			case "app/postTestComment":
				return api.call("postTestComment", with(p, "testId", p.get("test_id")));
			case "app/testComments":
				return api.call("getTestCommentList", with(with(p, "testId", p.get("test_id")), "count", p.get("limit")));
			case "app/hotTags":
				return hotTags();
			case "app/searchRecommend":
				return searchRecommend(p);
			case "app/searchResult":
				return searchResult(p);
			case "app/searchMore":
				return searchMore(p);
			case "app/expertQuestionDetail":
				return expertQuestionDetail(p);
			case "app/likeAnswer":
				return likeAnswer(p);
			case "app/submitAnswer":
				return submitAnswer(p);
			case "app/tagList":
				return tagList();
			case "app/postQuestion":
				return postQuestion(p);
			default:
				return null;
		}
	}

	@Override
	String page(String name, Map<String, String> p) {
		switch (name) {
			case "test-pay":
				return payPage(appTest(p.get("test_id")));
			case "ceping-report":
				return reportPage(api.find("test_records", p.get("done_id")));
			default:
				return null;
		}
	}

	// ---- tests ----

	/** A test as this version shows it: a paid one as stored, a free one of the main program in the same fields. */
	private JSONObject appTest(String id) {
		JSONObject paid = api.find("paid_tests", id);
		if (paid != null) {
			JSONObject test = new JSONObject(true);
			test.putAll(paid);
			test.put("test_type", "paid");
			return test;
		}
		JSONObject free = api.find("tests", id);
		if (free == null) {
			return null;
		}
		JSONObject test = new JSONObject(true);
		test.put("id", free.getString("id"));
		test.put("title", free.getString("title"));
		test.put("cover", free.getString("cover"));
		test.put("brief", free.getString("brief"));
		test.put("description", free.getString("content"));
		test.put("intro", free.getString("content"));
		test.put("price", "0.00");
		test.put("discount_price", "0.00");
		test.put("test_type", "free");
		test.put("tested_num", free.getIntValue("viewnum"));
		test.put("question_num", String.valueOf(questions(id).size()));
		test.put("created", free.getString("created"));
		return test;
	}

	private static boolean isPaid(JSONObject test) {
		return "paid".equals(test.getString("test_type"));
	}

	/** sort 1: newest first, 2: most taken first, 3: paid only, 4: free only. */
	private JSONArray sorted(int sort) {
		JSONArray tests = new JSONArray();
		for (String kind : new String[]{"paid_tests", "tests"}) {
			for (Object item : api.list(kind)) {
				JSONObject test = appTest(((JSONObject) item).getString("id"));
				if (sort == 3 && !isPaid(test) || sort == 4 && isPaid(test)) {
					continue;
				}
				tests.add(test);
			}
		}
		if (sort == 2) {
			tests.sort(Comparator.comparingInt(t -> -((JSONObject) t).getIntValue("tested_num")));
		} else {
			tests.sort(Comparator.comparing(t -> ((JSONObject) t).getString("created")).reversed());
		}
		return tests;
	}

	private JSONArray otherTests(String testId) {
		JSONArray others = new JSONArray();
		for (Object test : sorted(1)) {
			if (!((JSONObject) test).getString("id").equals(testId)) {
				others.add(test);
			}
		}
		return others;
	}

	private JSONObject testDetail(Map<String, String> p) {
		JSONObject test = appTest(p.get("test_id"));
		if (test == null) {
			return StubApi.error(1, "测试不存在");
		}
		test.put("is_favorite", favorite(api.userOf(p.get("token")), test.getString("id")) != null ? "1" : "0");
		return StubApi.ok(test);
	}

	private JSONObject testSpecification(Map<String, String> p) {
		JSONObject test = appTest(p.get("test_id"));
		if (test == null) {
			return StubApi.error(1, "测试不存在");
		}
		JSONObject data = new JSONObject(true);
		data.put("title", test.getString("title"));
		data.put("intro", test.getString("intro"));
		return StubApi.ok(data);
	}

	/** test_status: "0" not paid, "2" ready to take; choice_gender "1" once the gender is given. */
	private JSONObject testOrderStatus(Map<String, String> p) {
		JSONObject test = appTest(p.get("test_id"));
		if (test == null) {
			return StubApi.error(1, "测试不存在");
		}
		JSONObject gender = gender(api.userOf(p.get("token")), test.getString("id"));
		JSONObject data = new JSONObject(true);
		data.put("test_status", isPaid(test) ? "0" : "2");
		data.put("choice_gender", gender != null ? "1" : "0");
		data.put("gender", gender != null ? gender.getString("sex") : "");
		return StubApi.ok(data);
	}

	private JSONObject favoriteTest(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(1, "请先登录");
		}
		JSONObject test = appTest(p.get("test_id"));
		if (test == null) {
			return StubApi.error(1, "测试不存在");
		}
		JSONObject favorite = favorite(userId, test.getString("id"));
		JSONObject data = new JSONObject(true);
		JSONObject reply = StubApi.ok(data);
		if (favorite != null) {
			api.list("test_favorites").remove(favorite);
			data.put("is_favorite", "0");
			reply.put("message", "已取消收藏");
		} else {
			favorite = new JSONObject(true);
			favorite.put("user_id", userId);
			favorite.put("test_id", test.getString("id"));
			api.list("test_favorites").add(favorite);
			data.put("is_favorite", "1");
			reply.put("message", "收藏成功");
		}
		return reply;
	}

	/** The user's favourites, or (favourites false) the paid tests not among them. */
	private JSONObject testFavList(Map<String, String> p, boolean favourites) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(1, "请先登录");
		}
		JSONArray tests = new JSONArray();
		for (Object test : sorted(favourites ? 1 : 3)) {
			if (favorite(userId, ((JSONObject) test).getString("id")) != null == favourites) {
				tests.add(test);
			}
		}
		return StubApi.ok(listOf(page(tests, p.get("offset"), p.get("limit"))));
	}

	private JSONObject updateSex(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(1, "请先登录");
		}
		String sex = p.get("sex");
		if (!"0".equals(sex) && !"1".equals(sex)) {
			return StubApi.error(1, "请选择性别");
		}
		JSONObject gender = gender(userId, p.get("test_id"));
		if (gender == null) {
			gender = new JSONObject(true);
			gender.put("user_id", userId);
			gender.put("test_id", p.get("test_id"));
			api.list("test_genders").add(gender);
		}
		gender.put("sex", sex);
		return StubApi.ok(null);
	}

	/** A free test's questions as a questionnaire of single-choice questions; a paid one is refused. */
	private JSONObject cepingQuestions(Map<String, String> p) {
		JSONObject test = appTest(p.get("test_id"));
		if (test == null) {
			return StubApi.error(1, "测试不存在");
		}
		if (isPaid(test)) {
			return StubApi.error(2, "请先购买该测试");
		}
		JSONArray list = new JSONArray();
		for (Object item : questions(test.getString("id"))) {
			JSONObject question = (JSONObject) item;
			JSONObject q = new JSONObject(true);
			q.put("id", question.getString("id"));
			q.put("questionnaireId", test.getString("id"));
			q.put("index", question.getString("index"));
			q.put("title", question.getString("title"));
			q.put("type", "NORMAL");
			JSONArray choices = new JSONArray();
			for (Object c : question.getJSONArray("choice")) {
				JSONObject choice = new JSONObject(true);
				choice.putAll((JSONObject) c);
				choice.put("value", String.valueOf((char) ('A' + choices.size())));
				choices.add(choice);
			}
			q.put("choice", choices);
			list.add(q);
		}
		JSONObject data = new JSONObject(true);
		data.put("timeout", "600");
		data.put("list", list);
		return StubApi.ok(data);
	}

	/** answers: a JSON array of {questionId, optionId, ...}; the report page's address comes back. */
	private JSONObject postCepingAnswers(Map<String, String> p) {
		JSONObject test = appTest(p.get("test_id"));
		if (test == null) {
			return StubApi.error(1, "测试不存在");
		}
		if (isPaid(test)) {
			return StubApi.error(2, "请先购买该测试");
		}
		StringBuilder chosen = new StringBuilder();
		for (Object answer : JSON.parseArray(p.get("answers"))) {
			chosen.append(chosen.length() > 0 ? "," : "").append(((JSONObject) answer).getString("optionId"));
		}
		Map<String, String> scored = with(p, "testId", test.getString("id"));
		scored.put("result", chosen.toString());
		JSONObject reply = api.call("postTestResult", scored);
		if (reply.getIntValue("code") != 0) {
			return reply;
		}
		JSONObject data = new JSONObject(true);
		data.put("url", "/v2/ceping-report?done_id=" + reply.getJSONObject("data").getString("done_id"));
		return StubApi.ok(data);
	}

	/** The user's latest result of the test with its newest comments. */
	private JSONObject testResult(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(1, "请先登录");
		}
		JSONObject record = null;
		for (Object item : api.list("test_records")) {
			JSONObject r = (JSONObject) item;
			if (r.getString("user_id").equals(userId) && r.getString("test_id").equals(p.get("test_id"))) {
				record = r;
			}
		}
		if (record == null) {
			return StubApi.error(1, "测试结果不存在");
		}
		JSONObject test = api.find("tests", record.getString("test_id"));
		JSONObject found = api.find("test_results", record.getString("result_id"));
		JSONObject result = new JSONObject(true);
		result.put("test_id", test.getString("id"));
		result.put("test_title", test.getString("title"));
		result.put("result_id", found.getString("id"));
		result.put("result_title", found.getString("title"));
		result.put("result_content", found.getString("content"));
		result.put("cover", found.getString("cover"));
		result.put("done_id", record.getString("id"));
		result.put("comment_num", test.getString("commentnum"));
		JSONObject data = new JSONObject(true);
		data.put("result", result);
		data.put("new_comment", api.call("getTestCommentList", with(with(p, "testId", test.getString("id")), "count", "3")).get("data"));
		return StubApi.ok(data);
	}

	private JSONArray questions(String testId) {
		JSONArray questions = new JSONArray();
		for (Object item : api.list("test_questions")) {
			if (((JSONObject) item).getString("test_id").equals(testId)) {
				questions.add(item);
			}
		}
		return questions;
	}

	private JSONObject favorite(String userId, String testId) {
		return entry("test_favorites", userId, testId);
	}

	private JSONObject gender(String userId, String testId) {
		return entry("test_genders", userId, testId);
	}

	private JSONObject entry(String kind, String userId, String testId) {
		for (Object item : api.list(kind)) {
			JSONObject entry = (JSONObject) item;
			if (entry.getString("user_id").equals(userId) && entry.getString("test_id").equals(testId)) {
				return entry;
			}
		}
		return null;
	}

	private static String payPage(JSONObject test) {
		if (test == null) {
			return html("支付", "<p>测试不存在</p>");
		}
		return html("支付", "<h3>" + test.getString("title") + "</h3><p>体验价 ￥" + test.getString("discount_price")
				+ "（原价 ￥" + test.getString("price") + "）</p><p id=\"status\">未支付：支付暂不可用</p>");
	}

	private String reportPage(JSONObject record) {
		if (record == null) {
			return html("个人测试报告", "<p>报告不存在</p>");
		}
		JSONObject test = api.find("tests", record.getString("test_id"));
		JSONObject result = api.find("test_results", record.getString("result_id"));
		return html("个人测试报告", "<h3>" + test.getString("title") + "</h3><h2>" + result.getString("title")
				+ "</h2><p>" + result.getString("content") + "</p>");
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
				+ body + "</body></html>";
	}

	// ---- search ----

	private JSONObject hotTags() {
		JSONObject data = new JSONObject(true);
		data.put("size", api.list("search_hot_tags").size());
		data.put("data", api.list("search_hot_tags"));
		return StubApi.ok(data);
	}

	/** Hot tags and article titles that contain the word. */
	private JSONObject searchRecommend(Map<String, String> p) {
		String word = p.get("searchword");
		JSONArray list = new JSONArray();
		for (Object item : api.list("search_hot_tags")) {
			JSONObject tag = (JSONObject) item;
			if (contains(word, tag.getString("tag_name"))) {
				list.add(suggestion(tag.getString("tag_id"), "tag", tag.getString("tag_name")));
			}
		}
		for (Object item : api.list("articles")) {
			JSONObject article = (JSONObject) item;
			if (contains(word, article.getString("title"))) {
				list.add(suggestion(article.getString("id"), "article", article.getString("title")));
			}
		}
		return StubApi.ok(listOf(page(list, p.get("offset"), p.get("limit"))));
	}

	private static JSONObject suggestion(String id, String type, String name) {
		JSONObject tag = new JSONObject(true);
		tag.put("id", id);
		tag.put("type", type);
		tag.put("name", name);
		return tag;
	}

	/** The first match of each kind with the counts, and the articles page by page. */
	private JSONObject searchResult(Map<String, String> p) {
		String word = p.get("keyword");
		if (word == null || word.trim().isEmpty()) {
			return StubApi.error(1, "搜索关键字不能为空");
		}
		int page = Math.max(toInt(p.get("page")), 1);
		JSONObject data = new JSONObject(true);
		data.put("keyword", word);
		data.put("type", "keyword");
		data.put("page", page);
		data.put("size", SEARCH_PAGE);
		String[][] kinds = {{"1", "specialist"}, {"2", "topic"}, {"3", "test"}, {"4", "fm"}, {"8", "lesson"}};
		for (String[] kind : kinds) {
			JSONArray found = matches(toInt(kind[0]), word);
			data.put(kind[1], page(found, "0", "1"));
			data.put(kind[1] + "_count", "8".equals(kind[0]) ? (Object) found.size() : String.valueOf(found.size()));
			data.put(kind[1] + "_tagid", "");
		}
		JSONArray articles = new JSONArray();
		for (Object item : api.list("articles")) {
			JSONObject article = (JSONObject) item;
			if (contains(word, article.getString("title")) || contains(word, article.getString("brief"))) {
				JSONObject a = new JSONObject(true);
				a.put("article_id", article.getString("id"));
				a.put("title", article.getString("title"));
				a.put("brief", article.getString("brief"));
				a.put("img_url", article.getString("cover"));
				a.put("author", nickname(article.getString("user_id")));
				a.put("viewnum", article.getString("viewnum"));
				articles.add(a);
			}
		}
		data.put("all_page", (articles.size() + SEARCH_PAGE - 1) / SEARCH_PAGE);
		data.put("article_count", String.valueOf(articles.size()));
		data.put("article", page(articles, String.valueOf((page - 1) * SEARCH_PAGE), String.valueOf(SEARCH_PAGE)));
		return StubApi.ok(data);
	}

	/** All matches of one kind (type 1 teachers, 2 topics, 3 tests, 4 episodes, 8 courses), page by page. */
	private JSONObject searchMore(Map<String, String> p) {
		int type = toInt(p.get("type"));
		int page = Math.max(toInt(p.get("page")), 1);
		int size = p.containsKey("size") ? toInt(p.get("size")) : 20;
		JSONObject data = new JSONObject(true);
		data.put("type", type);
		data.put("page", page);
		data.put("size", size);
		data.put("data", page(matches(type, p.get("keyword")), String.valueOf((page - 1) * size), String.valueOf(size)));
		return StubApi.ok(data);
	}

	/** The items of one kind that contain the word, in the fields both search screens read. */
	private JSONArray matches(int type, String word) {
		JSONArray found = new JSONArray();
		switch (type) {
			case 1:
				for (Object item : api.list("users")) {
					JSONObject user = (JSONObject) item;
					JSONObject base = user.getJSONObject("base");
					String brief = base != null ? base.getString("brief") : "";
					if (user.getIntValue("is_teacher") == 1 && (contains(word, user.getString("nickname")) || contains(word, brief))) {
						JSONObject t = new JSONObject(true);
						t.put("id", user.getString("id"));
						t.put("user_id", user.getString("id"));
						t.put("user_name", user.getString("nickname"));
						t.put("nickname", user.getString("nickname"));
						t.put("title", brief);
						t.put("img_url", user.getString("avatar"));
						t.put("avatar", user.getString("avatar"));
						t.put("location", base != null ? base.getString("city") : "");
						t.put("tags", new JSONArray());
						found.add(t);
					}
				}
				break;
			case 2:
				for (Object item : api.list("topics")) {
					JSONObject topic = (JSONObject) item;
					if (contains(word, topic.getString("title")) || contains(word, topic.getString("description"))) {
						JSONObject t = new JSONObject(true);
						t.put("id", topic.getString("id"));
						t.put("topic_id", topic.getString("id"));
						t.put("user_id", topic.getString("user_id"));
						t.put("title", topic.getString("title"));
						t.put("content", topic.getString("description"));
						t.put("price", topic.getString("price"));
						t.put("nickname", nickname(topic.getString("user_id")));
						t.put("tags", new JSONArray());
						found.add(t);
					}
				}
				break;
			case 3:
				for (Object item : sorted(1)) {
					JSONObject test = (JSONObject) item;
					if (contains(word, test.getString("title")) || contains(word, test.getString("brief"))) {
						JSONObject t = new JSONObject(true);
						t.put("id", test.getString("id"));
						t.put("test_id", test.getString("id"));
						t.put("title", test.getString("title"));
						t.put("brief", test.getString("brief"));
						t.put("img_url", test.getString("cover"));
						t.put("cover", test.getString("cover"));
						t.put("cuxiaojia", test.getString("discount_price"));
						t.put("yuanjia", test.getString("price"));
						t.put("is_fufei", isPaid(test) ? "1" : "0");
						t.put("viewnum", test.getString("tested_num"));
						found.add(t);
					}
				}
				break;
			case 4:
				for (Object item : api.list("broadcasts")) {
					JSONObject fm = (JSONObject) item;
					if (contains(word, fm.getString("title")) || contains(word, fm.getString("content"))) {
						JSONObject f = new JSONObject(true);
						f.putAll(fm);
						f.put("img_url", fm.getString("cover"));
						found.add(f);
					}
				}
				break;
			case 8:
				for (Object item : api.list("courses")) {
					JSONObject course = (JSONObject) item;
					if (contains(word, course.getString("title")) || contains(word, course.getString("brief"))) {
						JSONObject c = new JSONObject(true);
						c.putAll(course);
						c.put("img_url", course.getString("cover"));
						found.add(c);
					}
				}
				break;
			default:
				break;
		}
		return found;
	}

	private static boolean contains(String word, String text) {
		return word != null && !word.isEmpty() && text != null && text.contains(word);
	}

	private String nickname(String userId) {
		JSONObject user = api.find("users", userId);
		return user != null ? user.getString("nickname") : "";
	}

	// ---- expert Q&A and labels ----

	/** A question with the first answer a teacher gave it (is_reply "1"), if any. */
	private JSONObject expertQuestionDetail(Map<String, String> p) {
		JSONObject question = api.find("questions", p.get("question_id"));
		if (question == null) {
			return StubApi.error(1, "问题不存在");
		}
		JSONObject answer = teacherAnswer(question.getString("id"));
		JSONObject asker = api.find("users", question.getString("user_id"));
		JSONObject q = new JSONObject(true);
		q.putAll(question);
		q.put("topic_id", question.getString("id"));
		q.put("nickname", asker.getString("nickname"));
		q.put("avatar", asker.getString("avatar"));
		q.put("is_reply", answer != null ? "1" : "0");
		JSONObject data = new JSONObject(true);
		data.put("question", q);
		if (answer != null) {
			JSONObject teacher = api.find("users", answer.getString("user_id"));
			JSONObject a = new JSONObject(true);
			a.put("id", answer.getString("id"));
			a.put("user_id", teacher.getString("id"));
			a.put("teacher_id", teacher.getString("id"));
			a.put("content", answer.getString("content"));
			a.put("created", answer.getString("created"));
			a.put("nickname", teacher.getString("nickname"));
			a.put("avatar", teacher.getString("avatar"));
			a.put("zannum", answer.getString("votenum"));
			data.put("answer", a);
		}
		return StubApi.ok(data);
	}

	private JSONObject teacherAnswer(String questionId) {
		for (Object item : api.list("answers")) {
			JSONObject answer = (JSONObject) item;
			JSONObject user = api.find("users", answer.getString("user_id"));
			if (answer.getString("question_id").equals(questionId) && user != null && user.getIntValue("is_teacher") == 1) {
				return answer;
			}
		}
		return null;
	}

	private JSONObject likeAnswer(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(1, "请先登录");
		}
		JSONObject answer = api.find("answers", p.get("answer_id"));
		if (answer == null) {
			return StubApi.error(1, "回答不存在");
		}
		JSONArray likedBy = answer.getJSONArray("liked_by");
		if (likedBy == null) {
			likedBy = new JSONArray();
			answer.put("liked_by", likedBy);
		}
		if (likedBy.contains(userId)) {
			return StubApi.error(1, "已经赞过了");
		}
		likedBy.add(userId);
		answer.put("votenum", answer.getIntValue("votenum") + 1);
		JSONObject reply = StubApi.ok(null);
		reply.put("message", "点赞成功");
		return reply;
	}

	private JSONObject submitAnswer(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(1, "请先登录");
		}
		JSONObject question = api.find("questions", p.get("question_id"));
		if (question == null) {
			return StubApi.error(1, "问题不存在");
		}
		String content = p.get("content");
		if (content == null || content.trim().isEmpty()) {
			return StubApi.error(1, "回答内容不能为空");
		}
		JSONObject answer = new JSONObject(true);
		answer.put("id", nextId(api.list("answers")));
		answer.put("question_id", question.getString("id"));
		answer.put("user_id", userId);
		answer.put("created", now());
		answer.put("votenum", 0);
		answer.put("content", content);
		api.list("answers").add(answer);
		JSONObject reply = StubApi.ok(null);
		reply.put("message", "回答成功");
		return reply;
	}

	private JSONObject tagList() {
		JSONObject data = new JSONObject(true);
		data.put("base_tag", api.list("question_tags"));
		data.put("custome_tag", new JSONArray());
		return StubApi.ok(data);
	}

	/** tags / tag_id: the chosen labels' names and ids, comma-joined; is_niming "1" posts anonymously. */
	private JSONObject postQuestion(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(1, "请先登录");
		}
		String content = p.get("content");
		if (content == null || content.trim().isEmpty()) {
			return StubApi.error(1, "问题内容不能为空");
		}
		if (p.get("tag_id") == null || p.get("tag_id").isEmpty()) {
			return StubApi.error(1, "至少选择一个标签");
		}
		JSONObject question = new JSONObject(true);
		question.put("id", nextId(api.list("questions")));
		question.put("user_id", userId);
		question.put("category_id", p.get("tag_id").split(",")[0]);
		question.put("created", now());
		question.put("title", p.get("title"));
		question.put("content", content);
		question.put("tags", p.get("tags"));
		question.put("is_niming", "1".equals(p.get("is_niming")) ? 1 : 0);
		api.list("questions").add(question);
		return StubApi.ok(question);
	}

	// ---- helpers ----

	private static JSONObject listOf(JSONArray items) {
		JSONObject data = new JSONObject(true);
		data.put("list", items);
		return data;
	}

	/** offset (0 when absent) and limit (10 when absent) of the list. */
	private static JSONArray page(JSONArray list, String offset, String limit) {
		Map<String, String> p = new HashMap<>();
		p.put("offset", offset != null ? offset : "0");
		p.put("count", limit != null ? limit : "10");
		return StubApi.slice(list, p);
	}

	private static Map<String, String> with(Map<String, String> p, String name, String value) {
		Map<String, String> copy = new HashMap<>(p);
		copy.put(name, value);
		return copy;
	}

	private static int toInt(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String nextId(JSONArray items) {
		long max = 0;
		for (Object item : items) {
			max = Math.max(max, ((JSONObject) item).getLongValue("id"));
		}
		return String.valueOf(max + 1);
	}
}

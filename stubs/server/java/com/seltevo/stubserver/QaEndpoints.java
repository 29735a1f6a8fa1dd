// Stand-in for the app's backend: the endpoints and pages of questions and answers (jobs 22-27a).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Questions ("questions", each in one of "question_types" by category_id), their answers ("answers",
 * with the ids of the users who liked them) and the replies to answers ("answer_replies"); the
 * asking tips and word limit are the "settings" item "ask_question". A question's answernum counts
 * its answers and commentnum its answers and their replies; hot lists the most answered first, new
 * the latest. getCounselors samples the counselors (users with a "teacher" record) and wraps an
 * offset past the end, as the app asks for a random offset.
 */
class QaEndpoints extends Endpoints {

	QaEndpoints(StubApi api) {
		super(api);
	}

	@Override
	JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "getQuestionTypeList":
				return StubApi.ok(api.list("question_types"));
			case "getSetting":
				return StubApi.ok(api.find("settings", "ask_question"));
			case "getQuestionList":
				return getQuestionList(p);
			case "getQuestionDetail":
				JSONObject question = api.find("questions", p.get("questionId"));
				return question != null ? StubApi.ok(question(question)) : StubApi.error(1, "问题不存在");
			case "askQuestion":
				return askQuestion(p);
			case "getQuestionAnswerList":
				return getQuestionAnswerList(p);
			case "getAnswerReplyList":
				return StubApi.ok(replies(p.get("answerId")));
			case "postAnswer":
				return postAnswer(p);
			case "postAnswerReply":
				return postAnswerReply(p);
			case "likeQuestionAnswer":
				return likeQuestionAnswer(p);
			case "getCounselors":
				return getCounselors(p);
			default:
				return null;
		}
	}

	private JSONObject getQuestionList(Map<String, String> p) {
		String categoryId = p.get("categoryId");
		JSONArray list = new JSONArray();
		for (Object item : api.list("questions")) {
			JSONObject question = (JSONObject) item;
			if (categoryId == null || categoryId.isEmpty() || categoryId.equals(question.getString("category_id"))) {
				list.add(question(question));
			}
		}
		final boolean hot = "hot".equals(p.get("channel"));
		list.sort((a, b) -> {
			JSONObject x = (JSONObject) a;
			JSONObject y = (JSONObject) b;
			int byAnswers = hot ? y.getIntValue("answernum") - x.getIntValue("answernum") : 0;
			return byAnswers != 0 ? byAnswers : y.getString("created").compareTo(x.getString("created"));
		});
		return StubApi.ok(StubApi.slice(list, p));
	}

	private JSONObject askQuestion(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(401, "请先登录");
		}
		JSONObject posted = JSON.parseObject(p.get("question"));
		JSONObject category = posted != null ? posted.getJSONObject("category") : null;
		if (category == null || api.find("question_types", category.getString("id")) == null) {
			return StubApi.error(1, "请选择类别");
		}
		String content = posted.getString("content");
		if (content == null || content.trim().isEmpty()) {
			return StubApi.error(1, "请填写问题内容");
		}
		JSONObject question = created("questions", userId);
		question.put("content", content);
		question.put("category_id", category.getString("id"));
		return StubApi.ok(idOf(question));
	}

	private JSONObject getQuestionAnswerList(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		JSONArray list = new JSONArray();
		for (Object item : api.list("answers")) {
			JSONObject answer = (JSONObject) item;
			if (answer.getString("question_id").equals(p.get("questionId"))) {
				list.add(answer(answer, userId));
			}
		}
		return StubApi.ok(StubApi.slice(list, p));
	}

	private JSONObject postAnswer(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(401, "请先登录");
		}
		if (api.find("questions", p.get("questionId")) == null) {
			return StubApi.error(1, "问题不存在");
		}
		String content = p.get("content");
		if (content == null || content.trim().isEmpty()) {
			return StubApi.error(1, "请填写回答内容");
		}
		JSONObject answer = created("answers", userId);
		answer.put("question_id", p.get("questionId"));
		answer.put("content", content);
		answer.put("votenum", 0);
		answer.put("liked_by", new JSONArray());
		return StubApi.ok(idOf(answer));
	}

	private JSONObject postAnswerReply(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(401, "请先登录");
		}
		if (api.find("answers", p.get("answerId")) == null) {
			return StubApi.error(1, "回答不存在");
		}
		String content = p.get("content");
		if (content == null || content.trim().isEmpty()) {
			return StubApi.error(1, "请填写回复内容");
		}
		JSONObject reply = created("answer_replies", userId);
		reply.put("answer_id", p.get("answerId"));
		reply.put("reply_user_id", p.get("replyUserId"));
		reply.put("content", content);
		return StubApi.ok(idOf(reply));
	}

	private JSONObject likeQuestionAnswer(Map<String, String> p) {
		String userId = api.userOf(p.get("token"));
		if (userId == null) {
			return StubApi.error(401, "请先登录");
		}
		JSONObject answer = api.find("answers", p.get("answerId"));
		if (answer == null) {
			return StubApi.error(1, "回答不存在");
		}
		JSONArray likedBy = answer.getJSONArray("liked_by");
		if (likedBy.contains(userId)) {
			return StubApi.error(1, "你已经赞过了");
		}
		likedBy.add(userId);
		answer.put("votenum", answer.getIntValue("votenum") + 1);
		return StubApi.ok(null);
	}

	private JSONObject getCounselors(Map<String, String> p) {
		JSONArray counselors = new JSONArray();
		for (Object item : api.list("users")) {
			JSONObject teacher = ((JSONObject) item).getJSONObject("teacher");
			if (teacher != null) {
				counselors.add(teacher);
			}
		}
		int offset = Integer.parseInt(p.get("offset"));
		int count = Integer.parseInt(p.get("count"));
		JSONArray page = new JSONArray();
		for (int i = 0; i < count && i < counselors.size(); i++) {
			page.add(counselors.get((offset + i) % counselors.size()));
		}
		return StubApi.ok(page);
	}

	/** A question as the app reads it: with its author, category and counts. */
	private JSONObject question(JSONObject stored) {
		JSONObject question = api.withUser(stored);
		question.put("category", api.find("question_types", stored.getString("category_id")));
		int answers = 0;
		int replies = 0;
		for (Object item : api.list("answers")) {
			JSONObject answer = (JSONObject) item;
			if (answer.getString("question_id").equals(stored.getString("id"))) {
				answers++;
				replies += replies(answer.getString("id")).size();
			}
		}
		question.put("answernum", answers);
		question.put("commentnum", answers + replies);
		return question;
	}

	/** An answer as the app reads it: author, whether a counselor wrote it, reply count, whether userId liked it. */
	private JSONObject answer(JSONObject stored, String userId) {
		JSONObject answer = api.withUser(stored);
		JSONArray likedBy = (JSONArray) answer.remove("liked_by");
		answer.put("teacher", answer.getJSONObject("user").getIntValue("is_teacher"));
		answer.put("replynum", replies(stored.getString("id")).size());
		answer.put("is_like", userId != null && likedBy.contains(userId) ? 1 : 0);
		return answer;
	}

	/** The replies to an answer, oldest first, each with its author and the user it answers. */
	private JSONArray replies(String answerId) {
		JSONArray list = new JSONArray();
		for (Object item : api.list("answer_replies")) {
			JSONObject stored = (JSONObject) item;
			if (stored.getString("answer_id").equals(answerId)) {
				JSONObject reply = api.withUser(stored);
				JSONObject replyUser = api.find("users", stored.getString("reply_user_id"));
				if (replyUser != null) {
					reply.put("replyuser", StubApi.publicUser(replyUser));
				}
				list.add(reply);
			}
		}
		return list;
	}

	/** A new item of kind by userId, stored with the next id and the current time. */
	private JSONObject created(String kind, String userId) {
		JSONArray list = api.list(kind);
		int id = 0;
		for (Object item : list) {
			id = Math.max(id, ((JSONObject) item).getIntValue("id"));
		}
		JSONObject item = new JSONObject(true);
		item.put("id", String.valueOf(id + 1));
		item.put("user_id", userId);
		item.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		list.add(item);
		return item;
	}

	private static JSONObject idOf(JSONObject item) {
		JSONObject id = new JSONObject();
		id.put("id", item.getString("id"));
		return id;
	}
}

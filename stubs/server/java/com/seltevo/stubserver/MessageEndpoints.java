// Stand-in for the app's backend: the endpoints and pages of the older screens that nothing in the program starts: nearby agencies, message lists and the other single screens.
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The message lists use getMyNoticeList and getMyNoticeNumber (AppointmentEndpoints, StubApi); the
 * nearby agencies come from the cloud search stand-in. This group has the open-class course pages
 * the course screens show: course-play (one episode of a course) and course-comments.
 */
class MessageEndpoints extends Endpoints {

	MessageEndpoints(StubApi api) {
		super(api);
	}

	@Override
	JSONObject call(String method, Map<String, String> p) {
		return null;
	}

	@Override
	String page(String name, Map<String, String> p) {
		JSONObject course = api.find("courses", p.get("course_id"));
		switch (name) {
			case "course-play":
				return course != null ? playPage(course, p.get("play_id")) : html("课程", "<p>课程不存在</p>");
			case "course-comments":
				return course != null ? commentsPage(course) : html("评论", "<p>课程不存在</p>");
			default:
				return null;
		}
	}

	/** The episode play_id of the course (its first when play_id is not one of it), with links to all its episodes. */
	private String playPage(JSONObject course, String playId) {
		JSONArray ids = course.getJSONArray("broadcast_ids");
		JSONObject episode = api.find("broadcasts", playId);
		if (episode == null || !ids.contains(episode.get("id"))) {
			episode = api.find("broadcasts", ids.get(0).toString());
		}
		StringBuilder episodes = new StringBuilder("<ul>");
		for (Object id : ids) {
			episodes.append("<li><a href=\"/v2/course-play?course_id=").append(esc(course.getString("id"))).append("&amp;play_id=")
					.append(id).append("\">").append(esc(api.find("broadcasts", id.toString()).getString("title"))).append("</a></li>");
		}
		return html(course.getString("title"), "<h2>" + esc(episode.getString("title")) + "</h2>"
				+ "<audio controls src=\"" + esc(episode.getString("url")) + "\"></audio>"
				+ "<p>" + esc(episode.getString("content")) + "</p>" + episodes.append("</ul>")
				+ "<p><a href=\"/v2/course-comments?course_id=" + esc(course.getString("id")) + "\">评论</a></p>");
	}

	private String commentsPage(JSONObject course) {
		StringBuilder body = new StringBuilder("<ul>");
		for (Object item : api.list("course_comments")) {
			JSONObject comment = (JSONObject) item;
			if (course.getString("id").equals(comment.getString("course_id"))) {
				JSONObject user = api.find("users", comment.getString("user_id"));
				body.append("<li><b>").append(esc(user.getString("nickname"))).append("</b> ").append(esc(comment.getString("content")))
						.append(" <small>").append(esc(comment.getString("created"))).append("</small></li>");
			}
		}
		return html(course.getString("title") + " 评论", body.append("</ul>").toString());
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
				+ esc(title) + "</h1>" + body + "</body></html>";
	}

	private static String esc(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}

// Stand-in for the app's backend: the endpoints and pages of appointments, payment and messages (jobs 35-44).
package com.seltevo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

/**
 * Appointments ("appointments": user_id books the counselor to_user_id) go through pay_status
 * "notpay" → "success" (only a real payment would do that; the pay stand-ins never do) and status
 * 0 (waiting for the counselor) → 1 (accepted) → 4 (completed), or 2 (cancelled) / 3 (denied),
 * which sends a paid order to refund ("waiting"). A reminder becomes a "yuyue" notice for the other
 * party in "notices" (type message, comment or system). An SMS code, when one is sent with the
 * booking, must be the one last sent to that phone.
 */
class AppointmentEndpoints extends Endpoints {
	private static final String[][] WAYS = {{"yuyinjiage", "语音咨询"}, {"shipinjiage", "视频咨询"}, {"mianjiage", "面对面咨询"}};

	/** user id -> the IM token getIMToken gave that user */
	private final Map<String, String> imTokens = new HashMap<>();
	/** phone -> code sent by sendAppointSms */
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Random random = new Random();

	AppointmentEndpoints(StubApi api) {
		super(api);
	}

	@Override
	JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "getIMToken":
			case "getUserLastAppoint":
			case "sendAppointSms":
			case "postCounselorAppointment":
			case "getMyAppointmentList":
			case "getMyAppointmentDetails":
			case "updateAppointmentStatus":
			case "postAppointComment":
			case "getMyNoticeList":
				String me = api.userOf(p.get("token"));
				return me != null ? call(method, me, p) : StubApi.error(401, "请先登录");
			default:
				return null;
		}
	}

	private JSONObject call(String method, String me, Map<String, String> p) {
		switch (method) {
			case "getIMToken":
				JSONObject im = new JSONObject();
				im.put("token", imTokens.computeIfAbsent(me, user -> UUID.randomUUID().toString()));
				return StubApi.ok(im);
			case "getUserLastAppoint":
				return getUserLastAppoint(me);
			case "sendAppointSms":
				return sendAppointSms(p);
			case "postCounselorAppointment":
				return postCounselorAppointment(me, p);
			case "getMyAppointmentList":
				return getMyAppointmentList(me, p);
			case "getMyAppointmentDetails":
				JSONObject order = orderOf(me, p.get("id"));
				return order != null ? StubApi.ok(view(order)) : StubApi.error(1, "预约不存在");
			case "updateAppointmentStatus":
				return updateAppointmentStatus(me, p);
			case "postAppointComment":
				return postAppointComment(me, p);
			default:
				return getMyNoticeList(me, p);
		}
	}

	private JSONObject getUserLastAppoint(String me) {
		JSONArray mine = new JSONArray();
		for (Object item : api.list("appointments")) {
			if (me.equals(((JSONObject) item).getString("user_id"))) {
				mine.add(item);
			}
		}
		// The app opens an empty form on a non-zero code (a JSON null data is not sent).
		return mine.isEmpty() ? StubApi.error(1, "没有上次预约的记录") : StubApi.ok(view((JSONObject) mine.get(mine.size() - 1)));
	}

	private JSONObject sendAppointSms(Map<String, String> p) {
		String phone = p.get("phone");
		if (phone == null || !phone.matches("1\\d{10}")) {
			return StubApi.error(1, "请填写正确的手机号");
		}
		// The six-digit code is only kept for smsCode and the check in postCounselorAppointment;
		// no SMS goes out, though the reply says one was sent.
		smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
		return message(StubApi.ok(null), "验证码已发送，请查收短信");
	}

	/** The code last sent to phone by sendAppointSms (what the SMS would carry), or null. */
	String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	private JSONObject postCounselorAppointment(String me, Map<String, String> p) {
		JSONObject counselor = api.find("users", p.get("toUserId"));
		JSONObject teacher = counselor != null ? counselor.getJSONObject("teacher") : null;
		String way = p.get("wayType");
		if (teacher == null || me.equals(counselor.getString("id"))) {
			return StubApi.error(1, "该用户不接受预约");
		}
		if (way == null || !teacher.containsKey(way) || teacher.getFloatValue(way) < 0) {
			return StubApi.error(1, "请选择咨询方式");
		}
		if (!p.get("age").matches("\\d{1,3}")) {
			return StubApi.error(1, "请填写正确的年龄");
		}
		int count = Integer.parseInt(p.get("count"));
		// The old two-step form (it sends the marital status) has no count: one session.
		if (count == 0 && p.containsKey("marital")) {
			count = 1;
		}
		if (count < 1) {
			return StubApi.error(1, "请填写咨询次数");
		}
		String code = p.get("code");
		if (code != null && !code.isEmpty() && !code.equals(smsCodes.get(p.get("phone")))) {
			return StubApi.error(1, "验证码错误");
		}
		JSONObject order = new JSONObject(true);
		order.put("id", String.valueOf(nextId()));
		order.put("user_id", me);
		order.put("to_user_id", counselor.getString("id"));
		order.put("name", p.get("name"));
		order.put("age", Integer.parseInt(p.get("age")));
		order.put("gender", Integer.parseInt(p.get("gender")));
		if (p.containsKey("marital")) {
			order.put("marital", Integer.parseInt(p.get("marital")));
		}
		order.put("phone", p.get("phone"));
		order.put("content", p.get("content"));
		order.put("way_type", way);
		order.put("zx_num", count);
		BigDecimal price = new BigDecimal(teacher.getString(way));
		order.put("price", price.toPlainString());
		order.put("total_price", price.multiply(BigDecimal.valueOf(count)).toPlainString());
		order.put("pay_status", "notpay");
		order.put("status", 0);
		order.put("rate_status", 0);
		order.put("created", now());
		api.list("appointments").add(order);
		return message(StubApi.ok(view(order)), "预约已提交，请尽快付款");
	}

	private int nextId() {
		int max = 500;
		for (Object item : api.list("appointments")) {
			max = Math.max(max, ((JSONObject) item).getIntValue("id"));
		}
		return max + 1;
	}

	/** Newest first; "unpay" and "unrate" are the client's to-pay and to-rate lists, and a counselor's to-accept and to-complete ones. */
	private JSONObject getMyAppointmentList(String me, Map<String, String> p) {
		String type = p.get("type");
		JSONArray list = new JSONArray();
		for (Object item : api.list("appointments")) {
			JSONObject order = (JSONObject) item;
			boolean client = me.equals(order.getString("user_id"));
			if (!client && !me.equals(order.getString("to_user_id"))) {
				continue;
			}
			int status = order.getIntValue("status");
			boolean paid = "success".equals(order.getString("pay_status"));
			if ("unpay".equals(type) && !(status == 0 && (client ? !paid : paid))) {
				continue;
			}
			if ("unrate".equals(type) && !(client ? status == 4 && order.getIntValue("rate_status") == 0 : status == 1)) {
				continue;
			}
			list.add(0, view(order));
		}
		return StubApi.ok(StubApi.slice(list, p));
	}

	private JSONObject updateAppointmentStatus(String me, Map<String, String> p) {
		JSONObject order = orderOf(me, p.get("id"));
		if (order == null) {
			return StubApi.error(1, "预约不存在");
		}
		String action = p.get("status");
		boolean counselor = me.equals(order.getString("to_user_id"));
		boolean paid = "success".equals(order.getString("pay_status"));
		int status = order.getIntValue("status");
		String reason = p.get("reason");
		if ("remind".equals(action) && paid && (status == 0 || status == 1)) {
			JSONObject notice = new JSONObject(true);
			notice.put("id", "n" + (api.list("notices").size() + 1));
			notice.put("type", "message");
			notice.put("from_user_id", me);
			notice.put("to_user_id", order.getString(counselor ? "user_id" : "to_user_id"));
			notice.put("action_name", "yuyue");
			notice.put("object_name", "user");
			notice.put("object_id", order.getString("id"));
			notice.put("object_title", "预约" + order.getString("id"));
			notice.put("content", "提醒您处理预约");
			notice.put("created", now());
			api.list("notices").add(notice);
			return message(StubApi.ok(null), "已提醒对方");
		}
		if ("accept".equals(action) && counselor && paid && status == 0) {
			order.put("status", 1);
			return message(StubApi.ok(null), "已接受预约");
		}
		if ("complete".equals(action) && status == 1) {
			order.put("status", 4);
			return message(StubApi.ok(null), "咨询已完成");
		}
		if (("cancel".equals(action) && (status == 0 || status == 1))
				|| ("denied".equals(action) && counselor && status == 0)) {
			if (reason == null || reason.trim().isEmpty()) {
				return StubApi.error(1, "请填写原因");
			}
			order.put("status", "cancel".equals(action) ? 2 : 3);
			order.put("reason", reason);
			if (paid) {
				order.put("pay_status", "waiting");
			}
			return message(StubApi.ok(null), "cancel".equals(action) ? "预约已取消" : "已拒绝预约");
		}
		return StubApi.error(1, "当前状态不能进行该操作");
	}

	private JSONObject postAppointComment(String me, Map<String, String> p) {
		JSONObject order = orderOf(me, p.get("id"));
		if (order == null || !me.equals(order.getString("user_id")) || order.getIntValue("status") != 4) {
			return StubApi.error(1, "咨询完成后才能评价");
		}
		if (order.getIntValue("rate_status") != 0) {
			return StubApi.error(1, "已经评价过了");
		}
		String content = p.get("content");
		if (content == null || content.trim().isEmpty()) {
			return StubApi.error(1, "请填写评价内容");
		}
		JSONObject comment = new JSONObject(true);
		comment.put("content", content);
		comment.put("grade", Integer.parseInt(p.get("grade")));
		comment.put("hide", Integer.parseInt(p.get("hide")));
		comment.put("created", now());
		order.put("comment", comment);
		order.put("rate_status", 1);
		return message(StubApi.ok(null), "评价成功");
	}

	/** The user's notices of one type, newest first, with the unread counts of the three kinds. */
	private JSONObject getMyNoticeList(String me, Map<String, String> p) {
		JSONArray list = new JSONArray();
		for (Object item : api.list("notices")) {
			JSONObject notice = (JSONObject) item;
			if (me.equals(notice.getString("to_user_id")) && Objects.equals(p.get("type"), notice.getString("type"))) {
				JSONObject copy = new JSONObject(true);
				copy.putAll(notice);
				copy.put("from_user", StubApi.publicUser(api.find("users", notice.getString("from_user_id"))));
				list.add(0, copy);
			}
		}
		// message_num here is the unread count of the "message" (common) list, common_num in getMyNoticeNumber.
		JSONObject reply = StubApi.ok(StubApi.slice(list, p));
		JSONObject unread = api.find("users", me).getJSONObject("unread");
		reply.put("message_num", unread != null ? unread.getIntValue("common_num") : 0);
		reply.put("comment_num", unread != null ? unread.getIntValue("comment_num") : 0);
		reply.put("system_num", unread != null ? unread.getIntValue("system_num") : 0);
		return reply;
	}

	/** The appointment if the user is one of its two parties, else null. */
	private JSONObject orderOf(String me, String id) {
		JSONObject order = api.find("appointments", id);
		return order != null && (me.equals(order.getString("user_id")) || me.equals(order.getString("to_user_id")))
				? order : null;
	}

	/** A copy of the appointment with both parties filled in (user, to_user and the counselor's teacher record). */
	private JSONObject view(JSONObject order) {
		JSONObject copy = new JSONObject(true);
		copy.putAll(order);
		copy.put("user", StubApi.publicUser(api.find("users", order.getString("user_id"))));
		JSONObject counselor = StubApi.publicUser(api.find("users", order.getString("to_user_id")));
		copy.put("to_user", counselor);
		copy.put("teacher", counselor.getJSONObject("teacher"));
		copy.put("way_type_string", wayName(order.getString("way_type")));
		return copy;
	}

	private static String wayName(String way) {
		for (String[] w : WAYS) {
			if (w[0].equals(way)) {
				return w[1];
			}
		}
		return way;
	}

	private static JSONObject message(JSONObject reply, String message) {
		reply.put("message", message);
		return reply;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- web pages ----

	@Override
	String page(String name, Map<String, String> p) {
		if (!"appoint-pay-page".equals(name) && !"appoint-detail-page".equals(name)) {
			return null;
		}
		String me = api.userOf(p.get("token"));
		JSONObject order = me != null ? orderOf(me, p.get("id")) : null;
		if (order == null) {
			return html("预约", "<p>" + (me == null ? "请先登录" : "预约不存在") + "</p>"
					+ (me == null ? link("yixinli://open_user_login", "登录") : ""));
		}
		JSONObject view = view(order);
		StringBuilder body = new StringBuilder(summary(view));
		if ("appoint-pay-page".equals(name)) {
			payLinks(body, order);
			return html("支付预约", body.toString());
		}
		detailLinks(body, me, order);
		return html("预约详情", body.toString());
	}

	private String summary(JSONObject view) {
		return "<p>预约号：" + esc(view.getString("id")) + "</p>"
				+ "<p>咨询师：" + esc(view.getJSONObject("to_user").getString("nickname")) + "</p>"
				+ "<p>预约人：" + esc(view.getString("name")) + "</p>"
				+ "<p>" + esc(view.getString("way_type_string")) + " × " + view.getIntValue("zx_num")
				+ "，共 " + esc(view.getString("total_price")) + " 元</p>"
				+ "<p>状态：" + statusText(view) + "</p>";
	}

	private static String statusText(JSONObject order) {
		switch (order.getIntValue("status")) {
			case 0:
				return "success".equals(order.getString("pay_status")) ? "待咨询师确认" : "待付款";
			case 1:
				return "待协商";
			case 4:
				return "已完成";
			case 2:
				return "已取消";
			default:
				return "已拒绝";
		}
	}

	/** Alipay gets an order string, WeChat the JSON of its pay request; both go url-encoded in data. */
	private void payLinks(StringBuilder body, JSONObject order) {
		String id = order.getString("id");
		if (!"notpay".equals(order.getString("pay_status")) || order.getIntValue("status") != 0) {
			body.append("<p>该预约无需付款</p>");
			return;
		}
		// The Alipay order string holds only the order number, subject and total; a real Alipay
		// order string also carries the partner and seller ids and a signature.
		String alipay = "out_trade_no=\"" + id + "\"&subject=\"心理咨询预约\"&total_fee=\"" + order.getString("total_price") + "\"";
		JSONObject weixin = new JSONObject(true);
		// The WeChat pay request has fixed app id, partnerid and sign values and a prepay id built
		// from the order id; a real WeChat Pay request uses a prepay id issued by WeChat Pay and
		// is signed with the merchant key.
		weixin.put("appid", "YOUR_WECHAT_APP_ID");
		weixin.put("partnerid", "stub-partner");
		weixin.put("prepayid", "prepay-" + id);
		weixin.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
		weixin.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		weixin.put("package", "Sign=WXPay");
		weixin.put("sign", "unsigned");
		body.append(link("yixinli://process_payment?payway=alipay&data=" + encode(alipay) + "&id=" + id, "支付宝支付"));
		body.append(link("yixinli://process_payment?payway=weixin&data=" + encode(weixin.toJSONString()) + "&id=" + id, "微信支付"));
	}

	/** The actions the page offers follow the reader's side of the appointment and its state. */
	private void detailLinks(StringBuilder body, String me, JSONObject order) {
		String id = order.getString("id");
		boolean counselor = me.equals(order.getString("to_user_id"));
		boolean paid = "success".equals(order.getString("pay_status"));
		int status = order.getIntValue("status");
		String change = (counselor ? "yixinli://change_teacher_appoint_status?" : "yixinli://change_user_appoint_status?") + "id=" + id + "&status=";
		String phone = counselor ? order.getString("phone") : "";
		if (!counselor && status == 0 && !paid) {
			body.append(link("yixinli://open_appoint_pay?id=" + id, "去付款"));
		}
		if (counselor && status == 0 && paid) {
			body.append(link(change + "accept&phone=" + phone, "接受预约"));
			body.append(link(change + "denied", "拒绝预约"));
		}
		if (paid && (status == 0 || status == 1)) {
			body.append(link(change + "remind&phone=" + phone, "提醒对方"));
		}
		if (status == 0 || status == 1) {
			body.append(link(change + "cancel", "取消预约"));
		}
		if (status == 1) {
			body.append(link(change + "complete&phone=" + phone, "完成咨询"));
			if (counselor) {
				body.append(link("yixinli://open_phone_dial?phone=" + phone + "&pay_status=1", "拨打电话"));
			}
		}
		if (!counselor && status == 4) {
			if (order.getIntValue("rate_status") == 0) {
				body.append(link("yixinli://post_appoint_comment?appoint_id=" + id, "评价"));
			}
			body.append(link("yixinli://make_appoint?user_id=" + order.getString("to_user_id") + "&appoint_id=" + id
					+ "&entrance=detail", "再次预约"));
		}
		body.append(link("yixinli://open_chat?user_id=" + order.getString(counselor ? "user_id" : "to_user_id"), "私信"));
	}

	private static String link(String href, String text) {
		return "<p><a href=\"" + esc(href) + "\">" + esc(text) + "</a></p>";
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
				+ esc(title) + "</h1>" + body + "</body></html>";
	}

	private static String esc(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

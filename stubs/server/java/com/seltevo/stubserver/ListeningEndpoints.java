// Stand-in for the app's backend: the endpoints and pages of the listening service and income (jobs 45-52).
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

/**
 * Listening orders ("qingting_orders", bought in "qingting_packages"), a counselor's cooperation
 * consultations ("consultations", for counselors with "cooperation": 1) and income ("wallets", one per
 * user id). The phone bridge that
 * connects a counselor with a client is a third-party service; here a call is recorded when it is
 * requested and moves on one state (dialling 1, talking 4, ended 5) each time the app polls it.
 */
class ListeningEndpoints extends Endpoints {
	private static final int[] CALL_STATES = {1, 4, 5};
	private static final String[] GRADES = {"不满意", "满意", "非常满意"};

	/** Calls in progress ("qingting:<order id>" or "cooperation:<id>") -> index of their state in CALL_STATES. */
	private final Map<String, Integer> calls = new HashMap<>();

	ListeningEndpoints(StubApi api) {
		super(api);
	}

	@Override
	JSONObject call(String method, Map<String, String> p) {
		String me = api.userOf(p.get("token"));
		switch (method) {
			case "getMyQingtingList":
				return me == null ? signIn() : StubApi.ok(StubApi.slice(myOrders(me), p));
			case "updateMyQingtingStatus":
				return me == null ? signIn() : complete(me, p);
			case "buyServerAgain":
				return me == null ? signIn() : buyAgain(p.get("toUserId"));
			case "callUserConflide":
				return me == null ? signIn() : startCall(me, "qingting", p.get("orderId"));
			case "checkCallingStatus":
				return me == null ? signIn() : pollCall(me, "qingting", p.get("orderId"));
			case "getExpertConsultationList":
				return me == null ? signIn() : StubApi.ok(StubApi.slice(myConsultations(me), p));
			case "getExpertStatus":
				return me == null ? signIn() : expertStatus(me);
			case "changeExpertStatus":
				return me == null ? signIn() : changeExpertStatus(me, p.get("status"));
			case "callUserCooperation":
				return me == null ? signIn() : startCall(me, "cooperation", p.get("id"));
			case "checkPstnStatus":
				return me == null ? signIn() : pollCall(me, "cooperation", p.get("id"));
			case "completeServer":
				return me == null ? signIn() : completeServer(me, p.get("id"));
			default:
				return null;
		}
	}

	@Override
	String page(String name, Map<String, String> p) {
		String me = api.userOf(p.get("token"));
		switch (name) {
			case "qingting-home-page":
				return homePage(me);
			case "qingting-pay-page":
				return me == null ? signInPage() : payPage(me, p);
			case "qingting-detail-page":
				return me == null ? signInPage() : detailPage(me, p.get("id"));
			case "qingting-rate-page":
				return me == null ? signInPage() : ratePage(me, p);
			case "daren-home-page":
				return me == null ? signInPage() : expertPage(me);
			case "my-balance-page":
				return me == null ? signInPage() : balancePage(me);
			case "my-init-withdraw-page":
				return me == null ? signInPage() : withdrawSettingPage(me, p);
			case "my-process-withdraw-page":
				return me == null ? signInPage() : withdrawPage(me, p);
			default:
				return null;
		}
	}

	private static JSONObject signIn() {
		return StubApi.error(401, "请先登录");
	}

	// ---- listening orders ----

	/** The orders the user bought or listens to, newest first, as the list shows them. */
	private JSONArray myOrders(String me) {
		JSONArray mine = new JSONArray();
		for (Object item : api.list("qingting_orders")) {
			JSONObject order = (JSONObject) item;
			if (me.equals(order.getString("user_id")) || me.equals(order.getString("to_user_id"))) {
				mine.add(0, orderView(order));
			}
		}
		return mine;
	}

	private JSONObject orderView(JSONObject order) {
		JSONObject view = new JSONObject(true);
		view.putAll(order);
		view.put("user", StubApi.publicUser(api.find("users", order.getString("user_id"))));
		JSONObject listener = api.find("users", order.getString("to_user_id"));
		if (listener != null) {
			view.put("to_user", StubApi.publicUser(listener));
		}
		boolean inService = order.getIntValue("status") == 0 && "success".equals(order.getString("pay_state"));
		view.put("time_hints", inService
				? "剩余" + (order.getIntValue("total_seconds") - order.getIntValue("used_seconds")) / 60 + "分钟"
				: "共" + order.getIntValue("total_seconds") / 60 + "分钟");
		view.put("valid_hints", inService ? "有效期至" + order.getString("valid_until") : "");
		return view;
	}

	/** The client ends a paid session that is in service. */
	private JSONObject complete(String me, Map<String, String> p) {
		JSONObject order = api.find("qingting_orders", p.get("id"));
		if (order == null || !me.equals(order.getString("user_id"))) {
			return StubApi.error(1, "订单不存在");
		}
		if (!"complete".equals(p.get("status"))) {
			return StubApi.error(1, "不支持的操作");
		}
		if (order.getIntValue("status") != 0 || !"success".equals(order.getString("pay_state"))) {
			return StubApi.error(1, "该订单当前不能结束");
		}
		order.put("status", 1);
		order.put("rate_status", 0);
		return StubApi.ok(orderView(order));
	}

	private JSONObject buyAgain(String listenerId) {
		JSONObject listener = api.find("users", listenerId);
		if (listener == null || !"1".equals(listener.getString("ting_status"))) {
			return StubApi.error(1, "该倾听者暂不接单");
		}
		JSONObject data = new JSONObject(true);
		data.put("url", "/v2/yi/qingting-pay-page?again=1");
		return StubApi.ok(data);
	}

	private JSONObject newOrder(String me, JSONObject pack, String listenerId) {
		JSONArray orders = api.list("qingting_orders");
		int id = 1;
		for (Object item : orders) {
			id = Math.max(id, Integer.parseInt(((JSONObject) item).getString("id")) + 1);
		}
		JSONObject order = new JSONObject(true);
		order.put("id", String.valueOf(id));
		order.put("yuyuehao", "QT" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
		order.put("user_id", me);
		order.put("to_user_id", listenerId == null || listenerId.isEmpty() ? "0" : listenerId);
		order.put("category_name", pack.getString("name"));
		order.put("price", pack.getString("price"));
		order.put("pay_state", "notpay");
		order.put("status", 0);
		order.put("rate_status", 0);
		order.put("rate_status_name", "");
		order.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		order.put("phone", api.find("users", me).getString("phone"));
		order.put("used_seconds", 0);
		order.put("total_seconds", pack.getIntValue("minutes") * 60);
		orders.add(order);
		return order;
	}

	// ---- the phone bridge ----

	private JSONObject startCall(String me, String kind, String id) {
		if (!inService(me, kind, id)) {
			return StubApi.error(1, "当前订单不能发起通话");
		}
		calls.put(kind + ":" + id, -1);
		JSONObject reply = StubApi.ok(null);
		reply.put("message", "正在接通，请留意来电");
		return reply;
	}

	private JSONObject pollCall(String me, String kind, String id) {
		Integer state = calls.get(kind + ":" + id);
		if (state == null || !inService(me, kind, id)) {
			return StubApi.error(1, "没有进行中的通话");
		}
		state++;
		if (state == CALL_STATES.length - 1) {
			calls.remove(kind + ":" + id);
		} else {
			calls.put(kind + ":" + id, state);
		}
		JSONObject data = new JSONObject(true);
		data.put("callStatus", CALL_STATES[state]);
		data.put("errorCode", 0);
		return StubApi.ok(data);
	}

	/** Whether the user is the counselor of a listening order or consultation that is in service. */
	private boolean inService(String me, String kind, String id) {
		if ("qingting".equals(kind)) {
			JSONObject order = api.find("qingting_orders", id);
			return order != null && me.equals(order.getString("to_user_id")) && order.getIntValue("status") == 0
					&& "success".equals(order.getString("pay_state"));
		}
		JSONObject consultation = api.find("consultations", id);
		return consultation != null && me.equals(consultation.getString("teacher_id"))
				&& consultation.getIntValue("state") == 15;
	}

	// ---- cooperation consultations ----

	private JSONArray myConsultations(String me) {
		JSONArray mine = new JSONArray();
		for (Object item : api.list("consultations")) {
			JSONObject consultation = (JSONObject) item;
			if (me.equals(consultation.getString("teacher_id"))) {
				JSONObject view = new JSONObject(true);
				view.putAll(consultation);
				JSONObject client = api.find("users", consultation.getString("user_id"));
				view.put("user", StubApi.publicUser(client));
				view.put("avatar_img", client.getString("avatar"));
				mine.add(view);
			}
		}
		return mine;
	}

	/** The counselor, when cooperation consultation is opened for them ("cooperation": 1), else null. */
	private JSONObject counselor(String me) {
		JSONObject user = api.find("users", me);
		return user.getIntValue("is_teacher") == 1 && user.getIntValue("cooperation") == 1 ? user : null;
	}

	private JSONObject expertStatus(String me) {
		JSONObject user = counselor(me);
		if (user == null) {
			return StubApi.error(1, "您还没有开通合作咨询");
		}
		JSONObject data = new JSONObject(true);
		data.put("nickname", user.getString("nickname"));
		data.put("avatar", user.getString("avatar"));
		data.put("total_connect", myConsultations(me).size());
		data.put("ting_status", "1".equals(user.getString("ting_status")) ? "1" : "0");
		return StubApi.ok(data);
	}

	private JSONObject changeExpertStatus(String me, String status) {
		JSONObject user = counselor(me);
		if (user == null) {
			return StubApi.error(1, "您还没有开通合作咨询");
		}
		if (!"online".equals(status) && !"offline".equals(status)) {
			return StubApi.error(1, "状态不正确");
		}
		user.put("ting_status", "online".equals(status) ? "1" : "0");
		return StubApi.ok(null);
	}

	/** The counselor marks a consultation done; the answer's own code says whether that was allowed. */
	private JSONObject completeServer(String me, String id) {
		JSONObject consultation = api.find("consultations", id);
		if (consultation == null || !me.equals(consultation.getString("teacher_id"))) {
			return StubApi.error(1, "订单不存在");
		}
		JSONObject result = new JSONObject(true);
		if (consultation.getIntValue("state") != 15) {
			result.put("code", 1);
			result.put("message", "该订单不在服务中");
		} else {
			consultation.put("state", 3);
			consultation.put("state_string", "等待用户确认");
			result.put("code", 0);
			result.put("message", "已提交，等待用户确认完成");
		}
		return StubApi.ok(result);
	}

	// ---- pages of the listening service ----

	private String homePage(String me) {
		StringBuilder body = new StringBuilder("<h1>倾听</h1><p>专业倾听者在电话里陪你聊聊</p>");
		for (Object item : api.list("qingting_packages")) {
			JSONObject pack = (JSONObject) item;
			body.append("<p>").append(esc(pack.getString("name"))).append(" ¥").append(esc(pack.getString("price"))).append("</p>");
		}
		int online = 0;
		for (Object item : api.list("users")) {
			online += "1".equals(((JSONObject) item).getString("ting_status")) ? 1 : 0;
		}
		body.append("<p>").append(online).append("位倾听者在线</p>");
		if (me == null) {
			return html("倾听", body + link("yixinli://open_user_login", "登录后倾诉"));
		}
		for (Object item : myOrders(me)) {
			JSONObject order = (JSONObject) item;
			if (me.equals(order.getString("user_id")) && order.getIntValue("status") == 0) {
				body.append(link("yixinli://open_qt_detail?id=" + order.getString("id"),
						"进行中的倾诉 " + order.getString("yuyuehao")));
			}
		}
		return html("倾听", body + link("yixinli://open_qt_pay", "立即倾诉") + link("yixinli://open_my_qt_list?", "我的倾诉"));
	}

	/** Without an id: the package form (posted back here); with an id or a posted package: paying that order. */
	private String payPage(String me, Map<String, String> p) {
		JSONObject order;
		if (p.containsKey("package")) {
			JSONObject pack = api.find("qingting_packages", p.get("package"));
			if (pack == null) {
				return html("倾诉", "<p>请选择倾诉时长</p>" + packageForm(p));
			}
			order = newOrder(me, pack, p.get("teacher_id"));
		} else if (p.get("id") != null) {
			order = api.find("qingting_orders", p.get("id"));
			if (order == null || !me.equals(order.getString("user_id"))) {
				return html("倾诉", "<p>订单不存在</p>");
			}
		} else {
			return html("倾诉", packageForm(p));
		}
		String id = order.getString("id");
		if (!"notpay".equals(order.getString("pay_state"))) {
			return html("倾诉", "<p>该订单已支付</p>" + link("yixinli://open_qt_detail?id=" + id, "查看详情"));
		}
		String orderInfo = "out_trade_no=\"" + order.getString("yuyuehao") + "\"&subject=\"" + order.getString("category_name")
				+ "\"&total_fee=\"" + order.getString("price") + "\"";
		return html("支付", "<p>订单号 " + esc(order.getString("yuyuehao")) + "</p><p>" + esc(order.getString("category_name"))
				+ " ¥" + esc(order.getString("price")) + "</p>"
				+ link("yixinli://process_payment?payway=alipay&data=" + enc(orderInfo) + "&id=" + id, "支付宝支付"));
	}

	private String packageForm(Map<String, String> p) {
		String listenerId = p.get("teacher_id");
		JSONObject listener = api.find("users", listenerId);
		StringBuilder form = new StringBuilder();
		if (listener != null) {
			form.append("<p>倾听者：").append(esc(listener.getString("nickname"))).append("</p>");
		}
		form.append("<form method=\"post\" action=\"").append(esc("/v2/yi/qingting-pay-page?token=" + enc(p.get("token"))
				+ (listener != null ? "&teacher_id=" + listenerId : ""))).append("\">");
		for (Object item : api.list("qingting_packages")) {
			JSONObject pack = (JSONObject) item;
			form.append("<p><label><input type=\"radio\" name=\"package\" value=\"").append(esc(pack.getString("id"))).append("\">")
					.append(esc(pack.getString("name"))).append(" ¥").append(esc(pack.getString("price"))).append("</label></p>");
		}
		return form.append("<button type=\"submit\">立即支付</button></form>").toString();
	}

	private String detailPage(String me, String id) {
		JSONObject order = api.find("qingting_orders", id);
		if (order == null || !me.equals(order.getString("user_id")) && !me.equals(order.getString("to_user_id"))) {
			return html("倾诉详情", "<p>订单不存在</p>");
		}
		JSONObject view = orderView(order);
		JSONObject listener = view.getJSONObject("to_user");
		StringBuilder body = new StringBuilder("<p>订单号 ").append(esc(order.getString("yuyuehao"))).append("</p>")
				.append("<p>").append(esc(order.getString("category_name"))).append(" ¥").append(esc(order.getString("price"))).append("</p>")
				.append("<p>倾听者：").append(listener != null ? esc(listener.getString("nickname")) : "正在为您匹配倾听者").append("</p>")
				.append("<p>").append(esc(view.getString("time_hints"))).append(" ").append(esc(view.getString("valid_hints"))).append("</p>");
		if ("notpay".equals(order.getString("pay_state")) && order.getIntValue("status") == 0) {
			body.append(link("yixinli://open_qt_pay?id=" + id, "去支付"));
		}
		if (order.getIntValue("status") == 1 && order.getIntValue("rate_status") == 0 && me.equals(order.getString("user_id"))) {
			body.append(link("yixinli://open_qt_rate?id=" + id, "去评价"));
		}
		return html("倾诉详情", body + link("yixinli://open_my_qt_list?", "我的倾诉"));
	}

	/** Without an id: the sessions waiting for a rating; with one: its form, which posts grade and content back here. */
	private String ratePage(String me, Map<String, String> p) {
		String id = p.get("id");
		if (id == null) {
			StringBuilder body = new StringBuilder();
			for (Object item : myOrders(me)) {
				JSONObject order = (JSONObject) item;
				if (me.equals(order.getString("user_id")) && order.getIntValue("status") == 1 && order.getIntValue("rate_status") == 0) {
					body.append(link("yixinli://open_qt_rate?id=" + order.getString("id"), "评价 " + order.getString("yuyuehao")));
				}
			}
			return html("评价", body.length() > 0 ? body.toString() : "<p>没有待评价的倾诉</p>");
		}
		JSONObject order = api.find("qingting_orders", id);
		if (order == null || !me.equals(order.getString("user_id"))) {
			return html("评价", "<p>订单不存在</p>");
		}
		if (order.getIntValue("status") != 1) {
			return html("评价", "<p>倾诉结束后才能评价</p>");
		}
		if (order.getIntValue("rate_status") == 1) {
			return html("评价", "<p>您已评价：" + esc(order.getString("rate_status_name")) + "</p>" + link("yixinli://open_my_qt_list?", "我的倾诉"));
		}
		int grade = p.containsKey("grade") ? parseInt(p.get("grade")) : 0;
		if (grade >= 1 && grade <= GRADES.length) {
			order.put("rate_status", 1);
			order.put("rate_status_name", GRADES[grade - 1]);
			order.put("rate_content", p.get("content"));
			return html("评价", "<p>评价成功</p>" + link("yixinli://open_my_qt_list?", "我的倾诉"));
		}
		StringBuilder form = new StringBuilder(p.containsKey("grade") ? "<p>请选择评价</p>" : "");
		form.append("<form method=\"post\" action=\"").append(esc("/v2/yi/qingting-rate-page?token=" + enc(p.get("token")) + "&id=" + id)).append("\">");
		for (int i = 0; i < GRADES.length; i++) {
			form.append("<p><label><input type=\"radio\" name=\"grade\" value=\"").append(i + 1).append("\">").append(GRADES[i]).append("</label></p>");
		}
		return html("评价", form.append("<textarea name=\"content\"></textarea><button type=\"submit\">提交评价</button></form>").toString());
	}

	private String expertPage(String me) {
		JSONObject user = api.find("users", me);
		JSONObject teacher = user.getJSONObject("teacher");
		if (user.getIntValue("is_teacher") != 1 || teacher == null) {
			return html("我的主页", "<p>您还不是咨询师</p>");
		}
		JSONObject counter = user.getJSONObject("counter");
		String title = "1".equals(user.getString("ting_status")) ? "接单中" : "暂停接单";
		return html("我的主页", "<h1>" + esc(user.getString("nickname")) + "</h1><p>" + esc(teacher.getString("name")) + " · "
				+ esc(teacher.getString("brief")) + "</p><p>" + title + "</p><p>咨询" + teacher.getIntValue("zixunnum") + "次</p>"
				+ link("yixinli://open_user_home?user_id=" + me, "我的个人主页")
				+ link("yixinli://open_my_article_list?user_id=" + me + "&title=" + enc("我的文章"), "文章 " + counter.getIntValue("articlenum"))
				+ link("yixinli://open_my_answer_list?user_id=" + me + "&title=" + enc("我的问答"), "问答 " + counter.getIntValue("answernum"))
				+ link("yixinli://open_my_appoint_rate_list?user_id=" + me + "&title=" + enc("我的评价"), "评价"));
	}

	// ---- income and withdrawal ----

	private JSONObject wallet(String me) {
		JSONObject wallet = api.find("wallets", me);
		if (wallet == null) {
			wallet = new JSONObject(true);
			wallet.put("id", me);
			wallet.put("incomes", new JSONArray());
			wallet.put("withdrawals", new JSONArray());
			api.list("wallets").add(wallet);
		}
		return wallet;
	}

	/** Income less what was withdrawn. */
	private static BigDecimal balance(JSONObject wallet) {
		BigDecimal balance = BigDecimal.ZERO;
		for (Object income : wallet.getJSONArray("incomes")) {
			balance = balance.add(((JSONObject) income).getBigDecimal("amount"));
		}
		for (Object withdrawal : wallet.getJSONArray("withdrawals")) {
			balance = balance.subtract(((JSONObject) withdrawal).getBigDecimal("amount"));
		}
		return balance;
	}

	private String balancePage(String me) {
		JSONObject wallet = wallet(me);
		StringBuilder body = new StringBuilder("<p>可提现余额 ¥").append(balance(wallet).setScale(2)).append("</p>");
		String account = wallet.getString("account");
		if (account != null) {
			body.append("<p>提现账户：").append(esc(wallet.getString("name"))).append(" ").append(esc(account)).append("</p>")
					.append(link("yixinli://open_process_withdraw", "提现"));
		}
		body.append(link("yixinli://open_init_withdraw", account != null ? "修改提现账户" : "设置提现账户")).append("<h2>收入</h2>");
		for (Object item : wallet.getJSONArray("incomes")) {
			JSONObject income = (JSONObject) item;
			body.append("<p>").append(esc(income.getString("created"))).append(" ").append(esc(income.getString("title")))
					.append(" +").append(esc(income.getString("amount"))).append("</p>");
		}
		body.append("<h2>提现</h2>");
		for (Object item : wallet.getJSONArray("withdrawals")) {
			JSONObject withdrawal = (JSONObject) item;
			body.append("<p>").append(esc(withdrawal.getString("created"))).append(" -").append(esc(withdrawal.getString("amount")))
					.append(" ").append(esc(withdrawal.getString("state"))).append("</p>");
		}
		return html("我的收入", body.toString());
	}

	/** The withdrawal account form; a posted account and name are stored. */
	private String withdrawSettingPage(String me, Map<String, String> p) {
		JSONObject wallet = wallet(me);
		String message = "";
		if (p.containsKey("account")) {
			String account = p.get("account").trim();
			String name = p.containsKey("name") ? p.get("name").trim() : "";
			if (account.isEmpty() || name.isEmpty()) {
				message = "<p>请填写支付宝账号和真实姓名</p>";
			} else {
				wallet.put("account", account);
				wallet.put("name", name);
				return html("提现设置", "<p>提现账户已保存</p>" + link("yixinli://open_process_withdraw", "去提现"));
			}
		}
		return html("提现设置", message + "<form method=\"post\" action=\"" + esc("/v2/yi/my-init-withdraw-page?token=" + enc(p.get("token")))
				+ "\"><p>支付宝账号 <input name=\"account\" value=\"" + esc(wallet.getString("account")) + "\"></p>"
				+ "<p>真实姓名 <input name=\"name\" value=\"" + esc(wallet.getString("name")) + "\"></p>"
				+ "<button type=\"submit\">保存</button></form>");
	}

	/** The withdrawal form; a posted amount up to the balance is recorded as a withdrawal. */
	private String withdrawPage(String me, Map<String, String> p) {
		JSONObject wallet = wallet(me);
		if (wallet.getString("account") == null) {
			return html("提现", "<p>请先设置提现账户</p>" + link("yixinli://open_init_withdraw", "设置提现账户"));
		}
		BigDecimal balance = balance(wallet);
		String message = "";
		if (p.containsKey("amount")) {
			BigDecimal amount = null;
			try {
				amount = new BigDecimal(p.get("amount").trim());
			} catch (NumberFormatException e) {
				// left null: asked again below
			}
			if (amount == null || amount.signum() <= 0 || amount.scale() > 2) {
				message = "<p>请输入提现金额</p>";
			} else if (amount.compareTo(balance) > 0) {
				message = "<p>余额不足</p>";
			} else {
				JSONObject withdrawal = new JSONObject(true);
				withdrawal.put("amount", amount.setScale(2).toPlainString());
				withdrawal.put("account", wallet.getString("account"));
				withdrawal.put("state", "处理中");
				withdrawal.put("created", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
				wallet.getJSONArray("withdrawals").add(withdrawal);
				return html("提现", "<p>提现申请已提交 ¥" + withdrawal.getString("amount") + "</p>"
						+ link("yixinli://open_my_balance", "返回我的收入"));
			}
		}
		return html("提现", message + "<p>可提现余额 ¥" + balance.setScale(2) + "</p><p>到账账户：" + esc(wallet.getString("account"))
				+ "</p><form method=\"post\" action=\"" + esc("/v2/yi/my-process-withdraw-page?token=" + enc(p.get("token")))
				+ "\"><p>金额 <input name=\"amount\"></p><button type=\"submit\">提现</button></form>");
	}

	// ---- HTML ----

	private static String signInPage() {
		return html("请登录", "<p>请先登录</p>" + link("yixinli://open_user_login", "登录"));
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ esc(title) + "</title></head><body>" + body + "</body></html>";
	}

	private static String link(String href, String text) {
		return "<p><a href=\"" + esc(href) + "\">" + esc(text) + "</a></p>";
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

	private static int parseInt(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

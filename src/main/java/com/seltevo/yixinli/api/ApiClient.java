/*
 * Static entry point to the JSON API. Every call in the app goes through one shared
 * AsyncHttpClient, whose HttpClients setup gives each request a fresh context. get and post turn a
 * method name into its address and build RequestParams from name and value pairs; YixinliApi
 * reuses the same helpers through static imports. Calls return at once, and the reply reaches the
 * handler that was passed in. The one exception is getUserDetailsByHttp, a blocking call on the
 * lazily created instance.
 */
package com.seltevo.yixinli.api;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.seltevo.yixinli.model.Question;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Static face of the JSON API and owner of the app's one AsyncHttpClient. Each method foo(a, b, ...)
 * requests ApiSettings.base()/api/foo with the parameters a, b, ... under those names (null values
 * are left out); writes are POSTed, reads use GET. Methods that YixinliApi also offers delegate to it.
 */
public class ApiClient {

	static {
		// This runs when the class is first loaded, so the UrlConstants page addresses sit on the
		// current base before any request is made through this class.
		ApiSettings.apply();
	}

	/**
	 * The only client instance. Both this class and YixinliApi send through it, so settings made
	 * on it apply to all API calls.
	 */
	static final AsyncHttpClient client = HttpClients.async();

	private static ApiClient instance;

	/**
	 * The instance is needed only for the instance method getUserDetailsByHttp. The synchronized
	 * lazy creation means concurrent first calls get the same object.
	 */
	public static synchronized ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	/**
	 * For a GET, loopj puts the params in the query string of the address.
	 */
	static void get(String method, ResponseHandlerInterface handler, Object... namesAndValues) {
		client.get(ApiSettings.apiUrl(method), params(namesAndValues), handler);
	}

	/**
	 * For a POST the params go in the request body; when a stream part is present, loopj sends the
	 * body as multipart.
	 */
	static void post(String method, ResponseHandlerInterface handler, Object... namesAndValues) {
		client.post(ApiSettings.apiUrl(method), params(namesAndValues), handler);
	}

	static void post(String method, ResponseHandlerInterface handler, RequestParams params) {
		client.post(ApiSettings.apiUrl(method), params, handler);
	}

	/**
	 * Reads the arguments in pairs, name then value, so it needs an even count with a String at
	 * each even index. Example: ("offset", 20, "count", 10) gives offset=20 and count=10.
	 */
	static RequestParams params(Object... namesAndValues) {
		RequestParams params = new RequestParams();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			put(params, (String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return params;
	}

	/** Image bytes (a ByteArrayOutputStream) go as a multipart file part, anything else as text. */
	static void put(RequestParams params, String name, Object value) {
		// The bytes are copied when the params are built, so later writes to the stream do not
		// change the request.
		if (value instanceof ByteArrayOutputStream) {
			byte[] bytes = ((ByteArrayOutputStream) value).toByteArray();
			// The file is named after the parameter, so "avatar" is uploaded as "avatar.jpg".
			params.put(name, new ByteArrayInputStream(bytes), name + ".jpg", "image/jpeg");
		} else if (value != null) {
			// Numbers and other objects are sent as their String.valueOf text, so 20 becomes "20".
			// A null value adds nothing, and the server sees that parameter as absent.
			params.put(name, String.valueOf(value));
		}
	}

	// ---- account ----

	public static void getToken(String account, String password, ResponseHandlerInterface handler) {
		// Account and password travel in the POST body, not in the address.
		post("getToken", handler, "account", account, "password", password);
	}

	public static void sendLoginPassword(String phone, ResponseHandlerInterface handler) {
		post("sendLoginPassword", handler, "phone", phone);
	}

	/**
	 * The request is built by YixinliApi.getUserDetails, so the parameter names are defined in one
	 * place.
	 */
	public static void getUserDetails(String userId, String token, ResponseHandlerInterface handler) {
		YixinliApi.getInstance().getUserDetails(userId, token, handler);
	}

	/** Blocking GET of getUserDetails; returns the reply body, or "" when the request fails. */
	public String getUserDetailsByHttp(String userId, String token) {
		// This blocks the calling thread until the whole body has been read, so it must not run on
		// Android's main thread.
		try {
			// The address is built by hand rather than with params. Both values are URL-encoded as
			// UTF-8, and a null token leaves out "&token=". userId must not be null, because
			// URLEncoder.encode does not accept null.
			String url = ApiSettings.apiUrl("getUserDetails") + "?userId=" + encode(userId)
					+ (token != null ? "&token=" + encode(token) : "");
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				// HttpURLConnection throws an IOException here for an error status such as 404 or
				// 500, so those replies end up as "".
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Copies the body in 4 KB chunks until read returns -1 at the end of the stream.
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				in.close();
				// The body is decoded as UTF-8 whatever charset the server declares.
				return body.toString("UTF-8");
			} finally {
				// disconnect runs in the finally block, so it happens both after a full read and
				// when reading throws.
				connection.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A failed request and an empty body both return "", so callers cannot tell them apart
			// from the result alone.
			return "";
		}
	}

	private static String encode(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(value, "UTF-8");
	}

	public static void updateUserDetails(String token, String key, Object value, ResponseHandlerInterface handler) {
		YixinliApi.getInstance().updateUserDetails(token, key, value, handler);
	}

	/**
	 * Every map entry goes through put, so image bytes among the details are uploaded as file
	 * parts in the same request.
	 */
	public static void updateUserDetails(String token, Map<String, Object> details, ResponseHandlerInterface handler) {
		YixinliApi.getInstance().updateUserDetails(token, details, handler);
	}

	public static void applyTeacher(String name, String gender, String province, String city, String address,
			String phone, String email, String token, ResponseHandlerInterface handler) {
		// All eight fields go in one POST, and any field that is null is left out.
		post("applyTeacher", handler, "name", name, "gender", gender, "province", province, "city", city,
				"address", address, "phone", phone, "email", email, "token", token);
	}

	public static void getMyNoticeList(String token, String type, int offset, int count, ResponseHandlerInterface handler) {
		YixinliApi.getInstance().getMyNoticeList(token, type, offset, count, handler);
	}

	public static void getUserDayRankNew(int offset, int count, ResponseHandlerInterface handler) {
		get("getUserDayRankNew", handler, "offset", offset, "count", count);
	}

	public static void getTeacherDayRankNew(int offset, int count, ResponseHandlerInterface handler) {
		get("getTeacherDayRankNew", handler, "offset", offset, "count", count);
	}

	/** Address of the ranking web page: type 0 is the day ranking, 1 the overall one. */
	public static String getRankingsUrl(String userId, int type) {
		return ApiSettings.base() + "/v2/yi/rankings-page?userId=" + userId + "&type=" + type;
	}

	public static void getUserLogList(String userId, int offset, int count, ResponseHandlerInterface handler) {
		get("getUserLogList", handler, "userId", userId, "offset", offset, "count", count);
	}

	// ---- articles ----

	public static void getArticleList(String token, int offset, int count, ResponseHandlerInterface handler) {
		// Uses YixinliApi's token-only overload, which sends no categoryId or tag.
		YixinliApi.getInstance().getArticleList(token, offset, count, handler);
	}

	public static void getArticleDetails(String articleId, String token, ResponseHandlerInterface handler) {
		get("getArticleDetails", handler, "articleId", articleId, "token", token);
	}

	/**
	 * A GET with articleId and token. YixinliApi.shareArticle is a separate POST to the same
	 * method name that also sends a type.
	 */
	public static void shareArticle(String articleId, String token, ResponseHandlerInterface handler) {
		get("shareArticle", handler, "articleId", articleId, "token", token);
	}

	public static void toggleArticleLike(String articleId, String token, ResponseHandlerInterface handler) {
		post("toggleArticleLike", handler, "articleId", articleId, "token", token);
	}

	public static void toggleArticleFavorite(String articleId, String token, ResponseHandlerInterface handler) {
		post("toggleArticleFavorite", handler, "articleId", articleId, "token", token);
	}

	public static void getArticleCommentList(String articleId, String token, int offset, int count,
			ResponseHandlerInterface handler) {
		get("getArticleCommentList", handler, "articleId", articleId, "token", token, "offset", offset, "count", count);
	}

	/** replyId is the comment answered, or null for a top-level comment. */
	public static void postArticleCommentNew(String articleId, String token, String content, String replyId,
			ResponseHandlerInterface handler) {
		// When replyId is null, put leaves it out, so a top-level comment sends no replyId field
		// at all.
		post("postArticleCommentNew", handler, "articleId", articleId, "token", token, "content", content,
				"replyId", replyId);
	}

	// ---- questions and answers ----

	public static void getQuestionTypeList(ResponseHandlerInterface handler) {
		get("getQuestionTypeList", handler);
	}

	public static void getSetting(ResponseHandlerInterface handler) {
		get("getSetting", handler);
	}

	/** The question (category and content) goes as JSON under "question". */
	public static void askQuestion(String token, Question question, ResponseHandlerInterface handler) {
		// fastjson turns the Question bean into a single JSON string, which is sent as one text
		// field next to the token.
		post("askQuestion", handler, "token", token, "question", JSON.toJSONString(question));
	}

	public static void getQuestionDetail(String questionId, ResponseHandlerInterface handler) {
		get("getQuestionDetail", handler, "questionId", questionId);
	}

	public static void getQuestionAnswerList(String questionId, String token, int offset, int count,
			ResponseHandlerInterface handler) {
		get("getQuestionAnswerList", handler, "questionId", questionId, "token", token, "offset", offset, "count", count);
	}

	public static void postAnswer(String questionId, String token, String content, ResponseHandlerInterface handler) {
		post("postAnswer", handler, "questionId", questionId, "token", token, "content", content);
	}

	public static void postAnswerReply(String answerId, String token, String content, String replyUserId,
			ResponseHandlerInterface handler) {
		post("postAnswerReply", handler, "answerId", answerId, "token", token, "content", content,
				"replyUserId", replyUserId);
	}

	public static void getMyQuestionList(String userId, String token, int offset, int count, ResponseHandlerInterface handler) {
		get("getMyQuestionList", handler, "userId", userId, "token", token, "offset", offset, "count", count);
	}

	public static void getMyAnswerList(String userId, String token, int offset, int count, ResponseHandlerInterface handler) {
		get("getMyAnswerList", handler, "userId", userId, "token", token, "offset", offset, "count", count);
	}

	// ---- counselors and appointments ----

	public static void getTeacherListSelector(ResponseHandlerInterface handler) {
		get("getTeacherListSelector", handler);
	}

	public static void getTeacherList(String topicId, String token, String way, String city, String price,
			String category, String sort, String keyword, int offset, int count, ResponseHandlerInterface handler) {
		// The forwarding keeps the filter order: empty filters should be passed as null so that
		// they are left out of the request.
		YixinliApi.getInstance().getTeacherList(topicId, token, way, city, price, category, sort, keyword, offset,
				count, handler);
	}

	public static void sendAppointSms(String token, String phone, ResponseHandlerInterface handler) {
		YixinliApi.getInstance().sendAppointSms(token, phone, handler);
	}

	public static void postCounselorAppointment(String token, String toUserId, String name, String age, int gender,
			String wayType, String content, String phone, String code, String marital, int count,
			ResponseHandlerInterface handler) {
		// This sends a "marital" field, while YixinliApi.postCounselorAppointment sends "orderId"
		// in that place. gender and count are ints and go as decimal text.
		post("postCounselorAppointment", handler, "token", token, "toUserId", toUserId, "name", name, "age", age,
				"gender", gender, "wayType", wayType, "content", content, "phone", phone, "code", code,
				"marital", marital, "count", count);
	}

	public static void getMyAppointmentDetails(String token, String id, ResponseHandlerInterface handler) {
		YixinliApi.getInstance().getMyAppointmentDetails(token, id, handler);
	}

	public static void toggleSiteFavorite(String siteId, String token, ResponseHandlerInterface handler) {
		// Forwards with the same argument order, siteId and then token.
		YixinliApi.getInstance().toggleSiteFavorite(siteId, token, handler);
	}
}

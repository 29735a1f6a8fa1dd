/*
 * Names each server call and its parameters, while ApiClient's static get and post build the
 * address and params and send the request on ApiClient's one shared client. This class keeps no
 * connection or session state of its own: callers pass the token on each call, with getIMToken as
 * the exception. The instance is created lazily behind a synchronized getInstance, and several
 * ApiClient methods forward to it. Each call returns at once, and its reply reaches the handler
 * that was passed in.
 */
package com.seltevo.yixinli.api;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.seltevo.yixinli.AppHelper;

import java.util.Map;

import static com.seltevo.yixinli.api.ApiClient.get;
import static com.seltevo.yixinli.api.ApiClient.post;

/**
 * The app's JSON API (BaseActivity.appService). Each method foo(a, b, ...) requests
 * ApiSettings.base()/api/foo through ApiClient's AsyncHttpClient with the parameters a, b, ... under
 * those names (null values are left out); writes are POSTed, reads use GET.
 */
public class YixinliApi {

	static {
		// This runs when the class is first loaded, so the page addresses are moved onto the
		// current base even if ApiClient has not been touched yet.
		ApiSettings.apply();
	}

	private static YixinliApi instance;

	/**
	 * getInstance is synchronized, so threads that call it at the same time still share one
	 * instance.
	 */
	public static synchronized YixinliApi getInstance() {
		if (instance == null) {
			instance = new YixinliApi();
		}
		return instance;
	}

	// ---- account and user ----

	public void register(String phone, String password, String code, ResponseHandlerInterface handler) {
		// Phone, password and SMS code travel in one POST body.
		post("register", handler, "phone", phone, "password", password, "code", code);
	}

	public void sendRegisterSms(String phone, ResponseHandlerInterface handler) {
		post("sendRegisterSms", handler, "phone", phone);
	}

	public void snsLogin(String platform, String uid, String nickname, String avatar, String unionId,
			ResponseHandlerInterface handler) {
		// Profile fields that the platform does not supply can be null and are then left out of
		// the request.
		post("snsLogin", handler, "platform", platform, "uid", uid, "nickname", nickname, "avatar", avatar,
				"unionId", unionId);
	}

	/**
	 * A null token is left out, so this can also be called when nobody is signed in.
	 */
	public void getUserDetails(String userId, String token, ResponseHandlerInterface handler) {
		get("getUserDetails", handler, "userId", userId, "token", token);
	}

	/** One field, e.g. ("nickname", "Ann"), or ("avatar", image bytes) sent as a file part. */
	public void updateUserDetails(String token, String key, Object value, ResponseHandlerInterface handler) {
		// key becomes the parameter name itself, so ("nickname", "Ann") sends nickname=Ann next to
		// the token.
		post("updateUserDetails", handler, "token", token, key, value);
	}

	public void updateUserDetails(String token, Map<String, Object> details, ResponseHandlerInterface handler) {
		// The token is added first, and then each map entry goes through ApiClient.put, so a null
		// value is dropped and a ByteArrayOutputStream becomes a file part.
		RequestParams params = ApiClient.params("token", token);
		for (Map.Entry<String, Object> entry : details.entrySet()) {
			ApiClient.put(params, entry.getKey(), entry.getValue());
		}
		// All entries go in a single request, rather than one request per field as with the key
		// and value overload.
		post("updateUserDetails", handler, params);
	}

	/** The first commit's callers pass no session token: the signed-in user's is sent with the request. */
	public void getIMToken(String targetId, int type, ResponseHandlerInterface handler) {
		get("getIMToken", handler, "targetId", targetId, "type", type, "token", AppHelper.getToken());
	}

	public void getMyNoticeNumber(String token, ResponseHandlerInterface handler) {
		get("getMyNoticeNumber", handler, "token", token);
	}

	/**
	 * Paging is by offset and count: offset 20 with count 10 asks for the third page of ten.
	 */
	public void getMyNoticeList(String token, String type, int offset, int count, ResponseHandlerInterface handler) {
		get("getMyNoticeList", handler, "token", token, "type", type, "offset", offset, "count", count);
	}

	public void canApplyTeacher(String token, ResponseHandlerInterface handler) {
		get("canApplyTeacher", handler, "token", token);
	}

	/**
	 * userId picks whose list is shown, and the token is only sent along with it.
	 */
	public void getFollowList(String userId, String token, int offset, int count, ResponseHandlerInterface handler) {
		get("getFollowList", handler, "userId", userId, "token", token, "offset", offset, "count", count);
	}

	public void getFansList(String userId, String token, int offset, int count, ResponseHandlerInterface handler) {
		get("getFansList", handler, "userId", userId, "token", token, "offset", offset, "count", count);
	}

	public void shareApp(String token, ResponseHandlerInterface handler) {
		get("shareApp", handler, "token", token);
	}

	// ---- home and content ----

	public void getCategoryList(ResponseHandlerInterface handler) {
		get("getCategoryList", handler);
	}

	/**
	 * Paged by offset, unlike getHomeEntityList, which takes a page number.
	 */
	public void getHomeList(int offset, int count, ResponseHandlerInterface handler) {
		get("getHomeList", handler, "offset", offset, "count", count);
	}

	public void getHomeEntityList(int page, ResponseHandlerInterface handler) {
		get("getHomeEntityList", handler, "page", page);
	}

	public void getScrollList(ResponseHandlerInterface handler) {
		get("getScrollList", handler);
	}

	/** name is the ad slot, e.g. "yiapp-home-ad". */
	public void getAdList(String name, ResponseHandlerInterface handler) {
		get("getAdList", handler, "name", name);
	}

	/**
	 * categoryId, token and tag are each optional, and a null one is not sent, so the server
	 * receives only the filters that were given.
	 */
	public void getArticleList(String categoryId, String token, String tag, int offset, int count,
			ResponseHandlerInterface handler) {
		get("getArticleList", handler, "categoryId", categoryId, "token", token, "tag", tag, "offset", offset,
				"count", count);
	}

	/** The articles of the token's user. */
	public void getArticleList(String token, int offset, int count, ResponseHandlerInterface handler) {
		get("getArticleList", handler, "token", token, "offset", offset, "count", count);
	}

	public void toggleArticleCommentLike(String commentId, String token, ResponseHandlerInterface handler) {
		post("toggleArticleCommentLike", handler, "commentId", commentId, "token", token);
	}

	/**
	 * This POSTs to toggleFavoriteArticle with a type, which is a different method name from
	 * ApiClient.toggleArticleFavorite.
	 */
	public void toggleFavoriteArticle(String articleId, String type, String token, ResponseHandlerInterface handler) {
		post("toggleFavoriteArticle", handler, "articleId", articleId, "type", type, "token", token);
	}

	/**
	 * No token is sent, so comments are fetched the same way for everyone.
	 */
	public void getComments(String id, String type, int offset, int count, ResponseHandlerInterface handler) {
		get("getComments", handler, "id", id, "type", type, "offset", offset, "count", count);
	}

	/**
	 * type tells the server which kind of item id refers to, in the same way as for getComments.
	 */
	public void postArticleComment(String id, String token, String type, String content, ResponseHandlerInterface handler) {
		post("postArticleComment", handler, "id", id, "token", token, "type", type, "content", content);
	}

	/** type is "article" or "fm". */
	public void getCollections(String userId, String type, String token, int offset, int count,
			ResponseHandlerInterface handler) {
		get("getCollections", handler, "userId", userId, "type", type, "token", token, "offset", offset, "count", count);
	}

	/** type is "user", "topic" or "broadcast". */
	public void getShareInfo(String type, String id, ResponseHandlerInterface handler) {
		get("getShareInfo", handler, "type", type, "id", id);
	}

	/** Reports a finished share of an article. */
	public void shareArticle(String token, String articleId, String type, ResponseHandlerInterface handler) {
		post("shareArticle", handler, "token", token, "articleId", articleId, "type", type);
	}

	public void postShareTest(String testId, String token, ResponseHandlerInterface handler) {
		post("postShareTest", handler, "testId", testId, "token", token);
	}

	public void postShareTestResult(String doneId, String token, ResponseHandlerInterface handler) {
		post("postShareTestResult", handler, "doneId", doneId, "token", token);
	}

	// ---- questions and answers ----

	/** channel is "hot" or "new". */
	public void getQuestionList(String categoryId, String channel, int offset, int count, ResponseHandlerInterface handler) {
		get("getQuestionList", handler, "categoryId", categoryId, "channel", channel, "offset", offset, "count", count);
	}

	/**
	 * Takes no paging, so the server decides how many replies come back.
	 */
	public void getAnswerReplyList(String answerId, ResponseHandlerInterface handler) {
		get("getAnswerReplyList", handler, "answerId", answerId);
	}

	public void likeQuestionAnswer(String answerId, String token, ResponseHandlerInterface handler) {
		post("likeQuestionAnswer", handler, "answerId", answerId, "token", token);
	}

	/**
	 * Unlike getMyAnswerList in ApiClient, this sends no token.
	 */
	public void getUserAnswerList(String userId, int offset, int count, ResponseHandlerInterface handler) {
		get("getUserAnswerList", handler, "userId", userId, "offset", offset, "count", count);
	}

	// ---- counselors ----

	public void getCounselors(String categoryId, String city, String gender, String way, String sort, int offset,
			int count, ResponseHandlerInterface handler) {
		get("getCounselors", handler, "categoryId", categoryId, "city", city, "gender", gender, "way", way,
				"sort", sort, "offset", offset, "count", count);
	}

	/**
	 * Takes no arguments, like the older getTeacherListSelector in ApiClient, but calls its own
	 * method name.
	 */
	public void getTeacherListSelectorV2(ResponseHandlerInterface handler) {
		get("getTeacherListSelectorV2", handler);
	}

	/** category is a comma-separated list; sort is "hot", "rate", "yuyue" or "new". */
	public void getTeacherList(String topicId, String token, String way, String city, String price, String category,
			String sort, String keyword, int offset, int count, ResponseHandlerInterface handler) {
		get("getTeacherList", handler, "topicId", topicId, "token", token, "way", way, "city", city, "price", price,
				"category", category, "sort", sort, "keyword", keyword, "offset", offset, "count", count);
	}

	public void getTeacherTopicList(String type, String category, int offset, int count, ResponseHandlerInterface handler) {
		get("getTeacherTopicList", handler, "type", type, "category", category, "offset", offset, "count", count);
	}

	/**
	 * The user being acted on is userId, and the caller is identified by token.
	 */
	public void postSupportUser(String userId, String token, ResponseHandlerInterface handler) {
		post("postSupportUser", handler, "userId", userId, "token", token);
	}

	/**
	 * follow and unfollow take the token first and userId second, which is the reverse of
	 * postSupportUser.
	 */
	public void follow(String token, String userId, ResponseHandlerInterface handler) {
		post("follow", handler, "token", token, "userId", userId);
	}

	public void unfollow(String token, String userId, ResponseHandlerInterface handler) {
		post("unfollow", handler, "token", token, "userId", userId);
	}

	// ---- appointments ----

	public void getUserLastAppoint(String userId, String token, ResponseHandlerInterface handler) {
		get("getUserLastAppoint", handler, "userId", userId, "token", token);
	}

	public void sendAppointSms(String token, String phone, ResponseHandlerInterface handler) {
		post("sendAppointSms", handler, "token", token, "phone", phone);
	}

	/**
	 * This sends "orderId" where ApiClient's version sends "marital"; gender and count go as
	 * decimal text.
	 */
	public void postCounselorAppointment(String token, String toUserId, String name, String age, int gender,
			String wayType, String content, String phone, String code, String orderId, int count,
			ResponseHandlerInterface handler) {
		post("postCounselorAppointment", handler, "token", token, "toUserId", toUserId, "name", name, "age", age,
				"gender", gender, "wayType", wayType, "content", content, "phone", phone, "code", code,
				"orderId", orderId, "count", count);
	}

	/** type is null (all), "unpay" or "unrate". */
	public void getMyAppointmentList(String token, String type, int offset, int count, ResponseHandlerInterface handler) {
		get("getMyAppointmentList", handler, "token", token, "type", type, "offset", offset, "count", count);
	}

	public void getMyAppointmentDetails(String token, String id, ResponseHandlerInterface handler) {
		get("getMyAppointmentDetails", handler, "token", token, "id", id);
	}

	/**
	 * reason can be null, and it is then left out, e.g. for a status change that needs no reason.
	 */
	public void updateAppointmentStatus(String token, String id, String status, String reason,
			ResponseHandlerInterface handler) {
		post("updateAppointmentStatus", handler, "token", token, "id", id, "status", status, "reason", reason);
	}

	public void postAppointComment(String token, String id, String content, int grade, int hide,
			ResponseHandlerInterface handler) {
		// grade and hide are ints and are sent as text, so grade 5 with hide 1 gives grade=5 and
		// hide=1.
		post("postAppointComment", handler, "token", token, "id", id, "content", content, "grade", grade, "hide", hide);
	}

	// ---- listening service and counselor orders ----

	public void getMyQingtingList(String token, int offset, int count, ResponseHandlerInterface handler) {
		get("getMyQingtingList", handler, "token", token, "offset", offset, "count", count);
	}

	public void updateMyQingtingStatus(String token, String id, String status, String reason,
			ResponseHandlerInterface handler) {
		post("updateMyQingtingStatus", handler, "token", token, "id", id, "status", status, "reason", reason);
	}

	public void buyServerAgain(String token, String toUserId, ResponseHandlerInterface handler) {
		post("buyServerAgain", handler, "token", token, "toUserId", toUserId);
	}

	public void callUserConflide(String token, String orderId, ResponseHandlerInterface handler) {
		post("callUserConflide", handler, "token", token, "orderId", orderId);
	}

	/**
	 * A read-only GET, so it can be sent repeatedly while a call is in progress without changing
	 * anything.
	 */
	public void checkCallingStatus(String token, String orderId, ResponseHandlerInterface handler) {
		get("checkCallingStatus", handler, "token", token, "orderId", orderId);
	}

	public void getExpertConsultationList(String token, int offset, int count, ResponseHandlerInterface handler) {
		get("getExpertConsultationList", handler, "token", token, "offset", offset, "count", count);
	}

	public void getExpertStatus(String token, ResponseHandlerInterface handler) {
		get("getExpertStatus", handler, "token", token);
	}

	/** status is "online" or "offline". */
	public void changeExpertStatus(String token, String status, ResponseHandlerInterface handler) {
		// Any other string is passed through to the server unchecked.
		post("changeExpertStatus", handler, "token", token, "status", status);
	}

	public void callUserCooperation(String token, String id, ResponseHandlerInterface handler) {
		post("callUserCooperation", handler, "token", token, "id", id);
	}

	public void checkPstnStatus(String token, String id, ResponseHandlerInterface handler) {
		get("checkPstnStatus", handler, "token", token, "id", id);
	}

	public void completeServer(String token, String id, ResponseHandlerInterface handler) {
		post("completeServer", handler, "token", token, "id", id);
	}

	// ---- tests ----

	public void getTestCategoryList(ResponseHandlerInterface handler) {
		get("getTestCategoryList", handler);
	}

	/**
	 * categoryId is optional, and a null one is not sent.
	 */
	public void getTestList(String categoryId, int offset, int count, ResponseHandlerInterface handler) {
		get("getTestList", handler, "categoryId", categoryId, "offset", offset, "count", count);
	}

	public void getTestDetail(String testId, ResponseHandlerInterface handler) {
		get("getTestDetail", handler, "testId", testId);
	}

	public void getTestQuestionList(String testId, ResponseHandlerInterface handler) {
		get("getTestQuestionList", handler, "testId", testId);
	}

	/** result is the comma-joined choice ids. */
	public void postTestResult(String testId, String result, String token, ResponseHandlerInterface handler) {
		// result is sent as one text field, not as separate parameters for each choice.
		post("postTestResult", handler, "testId", testId, "result", result, "token", token);
	}

	public void getTestCommentList(String testId, int offset, int count, ResponseHandlerInterface handler) {
		get("getTestCommentList", handler, "testId", testId, "offset", offset, "count", count);
	}

	public void postTestComment(String testId, String token, String content, ResponseHandlerInterface handler) {
		post("postTestComment", handler, "testId", testId, "token", token, "content", content);
	}

	public void getUserTestList(String userId, String token, int offset, int count, ResponseHandlerInterface handler) {
		get("getUserTestList", handler, "userId", userId, "token", token, "offset", offset, "count", count);
	}

	/** Removes one of the user's saved items (a test record or an FM favourite). */
	public void removeUserTest(String id, String token, ResponseHandlerInterface handler) {
		// Only id and token are sent, so the server works out from the id which kind of item to
		// remove.
		post("removeUserTest", handler, "id", id, "token", token);
	}

	// ---- FM ----

	public void getFmHomeList(ResponseHandlerInterface handler) {
		get("getFmHomeList", handler);
	}

	/** flag is "hot", "fm" or "lesson". */
	public void getFmListByFlag(String flag, int offset, int count, ResponseHandlerInterface handler) {
		get("getFmListByFlag", handler, "flag", flag, "offset", offset, "count", count);
	}

	/**
	 * Paged by offset and count, the same as getFmListByFlag.
	 */
	public void getFmListByCategory(String categoryId, int offset, int count, ResponseHandlerInterface handler) {
		get("getFmListByCategory", handler, "categoryId", categoryId, "offset", offset, "count", count);
	}

	public void getHomeFmList(int offset, int count, ResponseHandlerInterface handler) {
		get("getHomeFmList", handler, "offset", offset, "count", count);
	}

	public void getFmBroadcastDetail(String token, String id, ResponseHandlerInterface handler) {
		get("getFmBroadcastDetail", handler, "token", token, "id", id);
	}

	public void toggleBroadcastFavorite(String token, String id, ResponseHandlerInterface handler) {
		// A write, so it is POSTed with the token in the body.
		post("toggleBroadcastFavorite", handler, "token", token, "id", id);
	}

	// ---- circles and sites ----

	public void getCircleArticleList(String token, int offset, int count, ResponseHandlerInterface handler) {
		get("getCircleArticleList", handler, "token", token, "offset", offset, "count", count);
	}

	public void getSiteFavoriteArticleList(String token, int offset, int count, ResponseHandlerInterface handler) {
		get("getSiteFavoriteArticleList", handler, "token", token, "offset", offset, "count", count);
	}

	public void getSiteFavoriteList(String token, int offset, int count, ResponseHandlerInterface handler) {
		get("getSiteFavoriteList", handler, "token", token, "offset", offset, "count", count);
	}

	public void getSiteCommentList(String siteId, int offset, int count, ResponseHandlerInterface handler) {
		get("getSiteCommentList", handler, "siteId", siteId, "offset", offset, "count", count);
	}

	/**
	 * No token is sent, so the list reads the same for everyone.
	 */
	public void getCircleArticleListBySite(String siteId, int offset, int count, ResponseHandlerInterface handler) {
		get("getCircleArticleListBySite", handler, "siteId", siteId, "offset", offset, "count", count);
	}

	public void toggleSiteFavorite(String siteId, String token, ResponseHandlerInterface handler) {
		post("toggleSiteFavorite", handler, "siteId", siteId, "token", token);
	}

	public void postSiteComment(String siteId, String token, String content, String replyId,
			ResponseHandlerInterface handler) {
		// A null replyId is left out, which makes it a top-level comment on the site.
		post("postSiteComment", handler, "siteId", siteId, "token", token, "content", content, "replyId", replyId);
	}

	public void postSiteReply(String siteId, String userId, String replyUserId, String content,
			ResponseHandlerInterface handler) {
		// The sender is identified by userId, not by a token.
		post("postSiteReply", handler, "siteId", siteId, "userId", userId, "replyUserId", replyUserId,
				"content", content);
	}

	public void reportSiteComment(String commentId, String userId, ResponseHandlerInterface handler) {
		post("reportSiteComment", handler, "commentId", commentId, "userId", userId);
	}

	public void deteleSiteComment(String commentId, String userId, ResponseHandlerInterface handler) {
		// The method name is sent exactly as spelled here. Like reportSiteComment, it identifies
		// the caller by userId.
		post("deteleSiteComment", handler, "commentId", commentId, "userId", userId);
	}
}

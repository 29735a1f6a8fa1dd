/*
 * Central table of page address prefixes. Most end in a question mark so a query string can be
 * appended directly. The fields are static but not final, so any code can reassign them at run
 * time, and later readers see the new value.
 */
package com.seltevo.yixinli.url;

public class UrlConstants {
	public static String payPageUrl = "http://api.example/v2/yi/appoint-pay-page?";//立即预约页面
	public static String appointDetailPageUrl = "http://api.example/v2/yi/appoint-detail-page?";//约见详情页面
	public static String userHomePageUrl = "http://api.example/v2/yi/user-home-page?";//用户个人主页
	public static String myBalancePageUrl = "http://api.example/v2/yi/my-balance-page?";//我的——收入页面
	public static String myInitWithdrawPageUrl = "http://api.example/v2/yi/my-init-withdraw-page?";//我的——提现发起页面
	public static String myProcessWithdrawPageUrl = "http://api.example/v2/yi/my-process-withdraw-page?";//我的——提现详情页面
	public static String teacherTopicPageUrl = "http://api.example/v2/yi/teacher-topic-page?";//咨询师跟访详情
	public static String customerServicePageUrl = "http://api.example/v2/yi/customer-service-page?";//客服界面
	public static String userArticleListPageUrl = "http://api.example/v2/yi/user-article-list-page?";//咨询师的文章列表页面
	public static String userAnswerListPageUrl = "http://api.example/v2/yi/user-answer-list-page?";//咨询师的问答列表页面
	public static String userRateListPageUrl = "http://api.example/v2/yi/user-rate-list-page?";//咨询师的评价列表页面
	/**
	 * Has no trailing separator, unlike the next prefix, which ends in a slash so a path segment
	 * can be appended.
	 */
	public static String fmPlaylistPageUrl = "http://api.example/v2/yi/fm-playlist-page";//FM列表页面
	public static String fmPlaylistPrefixUrl = "http://api.example/v2/yi/fm-playlist-page/";//FM列表页面
	/**
	 * Like the FM list page, it has no question mark or trailing slash.
	 */
	public static String gkkListPageUrl = "http://api.example/v2/yi/gkk-list-page";//课程页面
	/**
	 * Host only, with no path, separator or query mark.
	 */
	public static String xyHostUrl = "http://site.example";//站点的Host
	public static String qingtingHomePageUrl = "http://api.example/v2/yi/qingting-home-page?";//亲听问道首页
	public static String qingtingPayPageUrl = "http://api.example/v2/yi/qingting-pay-page?";//亲听问道立即参与
	public static String qingtingDetailPageUrl = "http://api.example/v2/yi/qingting-detail-page?";//亲听问道详情页面
	public static String qingtingRatePageUrl = "http://api.example/v2/yi/qingting-rate-page?";//亲听问道评价页面
}

/*
 * Builds every endpoint address from the shared base of ApiSettings, the fixed "/app/" segment and
 * one endpoint name, so the endpoints move together when the base changes. Most getters call url
 * directly; the alias getters call another getter and so can never drift from it.
 */
package com.seltevo.yixinli.app.api;

import com.seltevo.yixinli.api.ApiSettings;

/**
 * Addresses of the JSON endpoints of this version of the app: ApiSettings.base() + "/app/" + a
 * name. Getters that stand for the same endpoint under several names return the same address.
 */
public class ApiUrls {

    /**
     * name is appended unescaped: url("ad") is ApiSettings.base() + "/app/ad", and a name that
     * contains "/" or "?" would change the path or start a query.
     */
    public static String url(String name) {
        return ApiSettings.base() + "/app/" + name;
    }

    public static String getAdUrl() {
        return url("ad");
    }

    public static String getCategoryFmUrl() {
        return url("categoryFm");
    }

    public static String getExpertQuestionDetailUrl() {
        return url("expertQuestionDetail");
    }

    public static String getFavoriteFmUrl() {
        return url("favoriteFm");
    }

    public static String getFlagFmUrl() {
        return url("flagFm");
    }

    public static String getFmDetailUrl() {
        return url("fmDetail");
    }

    public static String getFmFavoriteUrl() {
        return url("fmFavorite");
    }

    public static String getFmHomeUrl() {
        return url("fmHome");
    }

    public static String getLikeAnswerUrl() {
        return url("likeAnswer");
    }

    public static String getPostQuestionUrl() {
        return url("postQuestion");
    }

    public static String getSubmitAnswerUrl() {
        return url("submitAnswer");
    }

    public static String getTagListUrl() {
        return url("tagList");
    }

    public static String getTestCategoryUrl() {
        return url("testCategory");
    }

    public static String getTestListUrl() {
        return url("testList");
    }

    public static String getUploadLocationUrl() {
        return url("uploadLocation");
    }

    /**
     * This getter and searchResult, hotTags and searchRecommend have no get prefix; callers have
     * to use the names as they stand.
     */
    public static String postTestCommentUrl() {
        return url("postTestComment");
    }

    public static String searchResult() {
        return url("searchResult");
    }

    /**
     * Alias of searchResult; both give the address ending in "/app/searchResult".
     */
    public static String searchResultUrl() {
        return searchResult();
    }

    public static String hotTags() {
        return url("hotTags");
    }

    /**
     * Alias of hotTags; both give the address ending in "/app/hotTags".
     */
    public static String hotTagsUrl() {
        return hotTags();
    }

    public static String searchRecommend() {
        return url("searchRecommend");
    }

    /**
     * recommendUrl and getSearchRecommendUrl both forward to searchRecommend, so all three give
     * the same address.
     */
    public static String recommendUrl() {
        return searchRecommend();
    }

    public static String getSearchRecommendUrl() {
        return searchRecommend();
    }

    public static String getSearchMoreUrl() {
        return url("searchMore");
    }

    /**
     * Alias of getSearchMoreUrl, which ends in "/app/searchMore".
     */
    public static String getMoreSearchResultUrl() {
        return getSearchMoreUrl();
    }

    public static String getShareAppUrl() {
        return url("shareApp");
    }

    public static String getShareEntityUrl() {
        return url("shareEntity");
    }

    public static String getShareTestUrl() {
        return url("shareTest");
    }

    public static String getShareTestResultUrl() {
        return url("shareTestResult");
    }

    public static String getShareQuestionUrl() {
        return url("shareQuestion");
    }

    public static String getShareExpertQaUrl() {
        return url("shareExpertQa");
    }

    public static String getShareAnswerDetailUrl() {
        return url("shareAnswerDetail");
    }
}

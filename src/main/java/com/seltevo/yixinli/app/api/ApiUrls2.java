package com.seltevo.yixinli.app.api;

/**
 * Addresses of web pages (opened in a WebView), under the same base as ApiUrls.
 */
public class ApiUrls2 {

    public static String coursePlayUrl(String courseId, String playId) {
        return ApiUrls.url("coursePlay") + "?course_id=" + courseId + "&play_id=" + playId;
    }

    /** The checkout page of a paid test. */
    public static String getPayUrl(String testId) {
        return ApiUrls.url("testPay") + "?test_id=" + testId;
    }
}

package com.seltevo.yixinli.app.api;

import com.seltevo.yixinli.api.ApiSettings;

/**
 * Addresses of web pages (opened in a WebView), under the same base as ApiUrls.
 */
public class ApiUrls2 {

    /** An open-class course's player page, a web page under /v2/. */
    public static String coursePlayUrl(String courseId, String playId) {
        return ApiSettings.base() + "/v2/course-play?course_id=" + courseId + "&play_id=" + playId;
    }

    /** The checkout page of a paid test, a web page under /v2/. */
    public static String getPayUrl(String testId) {
        return ApiSettings.base() + "/v2/test-pay?test_id=" + testId;
    }
}

/*
 * Sends each request without blocking, through one shared AsyncHttpClient, and hands the parsed
 * reply to the caller's ApiCallback. Every public verb funnels into call, which only chooses
 * between client.post and client.get.
 */
package com.seltevo.yixinli.app.api.request;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Asynchronous requests; the callback runs on the main thread (see ApiCallback). Every request
 * carries the common parameters of ApiClient.buildCommonParams. post is a POST, every other verb
 * a GET.
 */
public class ApiClient2 {
    /**
     * Subclasses keep their own instances, but all of them send through the static client below.
     */
    private static final ApiClient2 instance = new ApiClient2();
    private static final AsyncHttpClient client = com.seltevo.yixinli.api.HttpClients.async();

    public static ApiClient2 getInstance() {
        return instance;
    }

    public void get(String url, RequestParams params, Class<?> type, ApiCallback callback) {
        call(false, url, params, type, callback);
    }

    public void get(String url, Class<?> type, ApiCallback callback) {
        call(false, url, null, type, callback);
    }

    public void post(String url, RequestParams params, Class<?> type, ApiCallback callback) {
        call(true, url, params, type, callback);
    }

    public void request(String url, RequestParams params, Class<?> type, ApiCallback callback) {
        call(false, url, params, type, callback);
    }

    public void requestAsync(String url, RequestParams params, Class<?> type, ApiCallback callback) {
        call(false, url, params, type, callback);
    }

    public void send(String url, RequestParams params, Class<?> type, ApiCallback callback) {
        call(false, url, params, type, callback);
    }

    public void execute(String url, RequestParams params, Class<?> type, ApiCallback callback) {
        call(false, url, params, type, callback);
    }

    private void call(boolean post, String url, RequestParams params, Class<?> type,
            final ApiCallback callback) {
        // With the main looper, loopj runs onReply, and so deliver and the caller's hooks, on the
        // main thread whichever thread made the call. callback must not be null; it is first
        // touched here, when the reply arrives.
        ReplyHandler handler = new ReplyHandler(Looper.getMainLooper(), type) {
            @Override
            void onReply(ApiResponse response, boolean failed) {
                callback.deliver(response, failed);
            }
        };
        if (post) {
            // When params is given, withCommonParams adds the common parameters into that same
            // object, so a screen that reuses it sends them again, overwriting the same names.
            client.post(url, ApiClient.withCommonParams(params), handler);
        } else {
            client.get(url, ApiClient.withCommonParams(params), handler);
        }
    }
}

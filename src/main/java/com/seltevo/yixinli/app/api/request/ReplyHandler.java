package com.seltevo.yixinli.app.api.request;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Turns loopj's outcome into an ApiResponse parsed into type; failed is true for a transport
 * failure.
 */
abstract class ReplyHandler extends AsyncHttpResponseHandler {
    private final Class<?> type;

    /** Replies on the given looper's thread. */
    ReplyHandler(Looper looper, Class<?> type) {
        super(looper);
        this.type = type;
    }

    /** Replies on the thread that runs the request (SyncHttpClient). */
    ReplyHandler(Class<?> type) {
        super(true);
        this.type = type;
    }

    abstract void onReply(ApiResponse response, boolean failed);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        ApiResponse response;
        try {
            response = ApiResponse.parse(headers, body, type);
        } catch (RuntimeException e) {
            onReply(ApiResponse.failure(statusCode, headers, e), true);
            return;
        }
        onReply(response, false);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        onReply(ApiResponse.failure(statusCode, headers, error), true);
    }
}

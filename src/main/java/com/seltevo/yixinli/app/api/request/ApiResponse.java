package com.seltevo.yixinli.app.api.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.http.Header;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.Headers;

/**
 * One reply of the JSON API, {"code": int, "message": string, "data": ...}; code 0 is success.
 * getData() is already parsed into the class the request named: a JSON object into an instance,
 * a JSON array into an array of that class. With no class it stays fastjson's JSONObject or
 * JSONArray. A transport failure (no connection, an HTTP error status, a body that is not such
 * JSON) has code -1 and the cause as its message.
 */
public class ApiResponse {
    private final int code;
    private final String message;
    private final Object data;
    private final Headers headers;

    ApiResponse(int code, String message, Object data, Headers headers) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.headers = headers;
    }

    /** Throws a RuntimeException when the body is not an envelope with an int code. */
    static ApiResponse parse(Header[] headers, byte[] body, Class<?> type) {
        JSONObject root = JSON.parseObject(new String(body, Charset.forName("UTF-8")));
        Object data = root.get("data");
        if (type != null && data instanceof JSONArray) {
            List<?> items = ((JSONArray) data).toJavaList(type);
            data = items.toArray((Object[]) Array.newInstance(type, items.size()));
        } else if (type != null && data instanceof JSONObject) {
            data = ((JSONObject) data).toJavaObject(type);
        }
        // getInteger gives null for a missing code, and the unboxing then throws.
        int code = root.getInteger("code");
        return new ApiResponse(code, root.getString("message"), data, toHeaders(headers));
    }

    static ApiResponse failure(int statusCode, Header[] headers, Throwable error) {
        String message = error != null ? error.toString() : "HTTP " + statusCode;
        return new ApiResponse(-1, message, null, toHeaders(headers));
    }

    private static Headers toHeaders(Header[] headers) {
        Headers.Builder builder = new Headers.Builder();
        if (headers != null) {
            for (Header header : headers) {
                builder.addUnsafeNonAscii(header.getName(), header.getValue());
            }
        }
        return builder.build();
    }

    public boolean isOk() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return message;
    }

    public String getErrorMsg() {
        return message;
    }

    public Object getData() {
        return data;
    }

    /** The HTTP response headers, e.g. Set-Cookie. */
    public Headers getHeaders() {
        return headers;
    }
}

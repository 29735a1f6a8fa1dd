package com.seltevo.yixinli.app.api.request;

import com.loopj.android.http.SyncHttpClient;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.app.context.UserSession;
import com.seltevo.yixinli.app.exception.NetException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Blocking requests on the calling thread (not the main thread). Every request carries the common
 * parameters of buildCommonParams besides its own. A transport failure throws NetException; a
 * reply with a non-zero code is returned. request and execute are GETs.
 */
public class ApiClient {
    private static final ApiClient instance = new ApiClient();
    private static final SyncHttpClient client = com.seltevo.yixinli.api.HttpClients.sync();

    public static ApiClient getInstance() {
        return instance;
    }

    public ApiResponse get(String url, RequestParams params, Class<?> type) throws NetException {
        return call(false, url, params, type);
    }

    public ApiResponse post(String url, RequestParams params, Class<?> type) throws NetException {
        return call(true, url, params, type);
    }

    public ApiResponse request(String url, RequestParams params, Class<?> type) throws NetException {
        return get(url, params, type);
    }

    public ApiResponse request(String url, Class<?> type) throws NetException {
        return get(url, null, type);
    }

    public ApiResponse execute(String url, RequestParams params, Class<?> type) throws NetException {
        return get(url, params, type);
    }

    public ApiResponse execute(String url, Class<?> type) throws NetException {
        return get(url, null, type);
    }

    /**
     * token (when signed in), _platform=android and _version, then the given ones. The url does
     * not change them.
     */
    public RequestParam[] buildCommonParams(String url, RequestParam[] params) {
        List<RequestParam> all = new ArrayList<>();
        String token = UserSession.getInstance().getToken();
        if (token != null) {
            all.add(new RequestParam("token", token));
        }
        all.add(new RequestParam("_platform", "android"));
        all.add(new RequestParam("_version", MyApplication.versionName));
        if (params != null) {
            all.addAll(Arrays.asList(params));
        }
        return all.toArray(new RequestParam[all.size()]);
    }

    /** params (a new set when null) with the common parameters added. */
    static RequestParams withCommonParams(RequestParams params) {
        RequestParams all = params != null ? params : new RequestParams();
        for (RequestParam param : instance.buildCommonParams(null, null)) {
            all.put(param.getName(), param.getValue());
        }
        return all;
    }

    private ApiResponse call(boolean post, String url, RequestParams params, Class<?> type)
            throws NetException {
        final ApiResponse[] reply = new ApiResponse[1];
        final boolean[] failed = new boolean[1];
        ReplyHandler handler = new ReplyHandler(type) {
            @Override
            void onReply(ApiResponse response, boolean failure) {
                reply[0] = response;
                failed[0] = failure;
            }
        };
        if (post) {
            client.post(url, withCommonParams(params), handler);
        } else {
            client.get(url, withCommonParams(params), handler);
        }
        if (failed[0]) {
            throw new NetException(reply[0].getMessage());
        }
        return reply[0];
    }
}

package com.seltevo.yixinli.app.api.request;

/**
 * loopj's request parameters, which a screen can empty and fill again.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

    public void clear() {
        urlParams.clear();
        urlParamsWithObjects.clear();
        streamParams.clear();
        fileParams.clear();
        fileArrayParams.clear();
    }

    public void reset() {
        clear();
    }
}

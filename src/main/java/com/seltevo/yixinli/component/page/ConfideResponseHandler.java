/*
 * Extends the HTTP library's JSON response handler for the confide management page. Each of the
 * four overrides passes its arguments straight to the superclass, so replies get the library's
 * default handling and this class never reads the stored page reference.
 */
package com.seltevo.yixinli.component.page;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ConfideResponseHandler extends JsonHttpResponseHandler {
    final PageConfideManagement confidePage;

    ConfideResponseHandler(PageConfideManagement confidePage) {
        this.confidePage = confidePage;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        super.onSuccess(i, headers, jsonObject);
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        super.onFailure(i, headers, s, throwable);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}

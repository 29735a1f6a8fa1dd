/*
 * Handles the response to PageExpert's ad request: success passes the JSON to handleAdResponse,
 * failure removes the ad header, and onFinish stops all list refreshing.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.util.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class ExpertListResponseHandler extends JsonResponseHandler {

    final PageExpert expert;

    ExpertListResponseHandler(PageExpert expert) {
        this.expert = expert;
    }

    /**
     * Overridden empty, so the base onStart is not run.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        this.expert.stopAllRefresh();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        this.expert.handleAdResponse(response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorString, JSONObject errorResponse, JSONArray errorArrayResponse) {
        this.expert.removeAdHeader();
    }
}

/*
 * Passes a successful filter-options response to PageExpert.handleExpertFilterResponse with true
 * as the second argument; onStart is overridden empty, so the base onStart is not called.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.util.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ExpertFilterResponseHandler extends JsonResponseHandler {

    final PageExpert expert;

    ExpertFilterResponseHandler(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        this.expert.handleExpertFilterResponse(response, true);
    }
}

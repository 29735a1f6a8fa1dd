package com.seltevo.yixinli.component.page;

import com.seltevo.util.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Hands a successful JSON reply, whatever its code, to onSuccess(JSONObject).
 */
abstract class BaseResponseListener extends JsonResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        onSuccess(response);
    }

    public abstract void onSuccess(JSONObject response);
}

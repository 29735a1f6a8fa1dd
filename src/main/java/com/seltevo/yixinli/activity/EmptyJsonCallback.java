/*
 * Response handler whose start, finish and success hooks do nothing, for requests whose reply is
 * not needed. It stores the LocationChangeListener it is given.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class EmptyJsonCallback extends JsonResponseHandler {
    final LocationChangeListener listener;
    EmptyJsonCallback(LocationChangeListener listener) {
        this.listener = listener;
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    }
}

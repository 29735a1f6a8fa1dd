/*
 * Receives the server reply to the article-share report that ShareResultListener sends after a
 * successful share; a reply without a code field only prints a stack trace.
 */
package com.seltevo.yixinli.component;

import com.seltevo.util.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShareArticleResponseHandler extends JsonResponseHandler {

    final ShareResultListener outer;

    ShareArticleResponseHandler(ShareResultListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {

        try {
            int code = obj.getInt("code");
            obj.has("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Receives the main screen's category data. A successful reply is parsed by parseCategories with
 * true as its second argument; a failed request falls back to the categories stored in assets and
 * then builds the main layout.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MainDataResponseHandler extends JsonResponseHandler {
    final MainNewActivity activity;

    MainDataResponseHandler(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            activity.parseCategories(response, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, JSONObject jsonObject, JSONArray jsonArray) {
        // Loaded before setContentView and initViews, so the fallback categories are in place when
        // the views are created.
        activity.loadCategoriesFromAssets();

        activity.setContentView(R.layout.activity_main_new);
        activity.initViews();
    }

    @Override
    public void onFinish() {

    }
}

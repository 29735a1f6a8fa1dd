/*
 * Loads question categories for AskQuestionActivity. On code 0 each data entry is parsed as a
 * CategoryRef. Unless its name is '全部', the entry is added to categories together with a one-key
 * map in typeItems for the grid. A network failure only shows a toast.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.CategoryRef;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AskQuestionTypesCallback extends JsonResponseHandler {
    final AskQuestionActivity activity;
    AskQuestionTypesCallback(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                JSONArray ja = response.getJSONArray("data");
                if (ja != null) {
                    int len = ja.length();
                    for(int i = 0; i < len; i++) {
                        CategoryRef type = JSON.parseObject(ja.getString(i), CategoryRef.class);
                        // The '全部' entry is skipped in both lists, so categories and typeItems
                        // stay the same length and the same index picks the same type in each.
                        if (!"全部".equals(type.name)) {
                            activity.categories.add(type);
                            HashMap<String,Object> map=new HashMap<String,Object>();
                            // Each grid item is a map with the single key typeName holding the
                            // category name.
                            map.put("typeName", type.name);
                            activity.typeItems.add(map);
                        }
                    }
                    // len counts every entry received, skipped ones included, so a reply holding
                    // only '全部' still triggers a redraw with nothing new.
                    if (len > 0) {
                        activity.typeAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, String errorResponse,
            JSONObject errorJson, JSONArray errorArray) {
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }
}

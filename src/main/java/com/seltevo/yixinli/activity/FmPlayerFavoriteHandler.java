/*
 * Handles a favorite-status reply in two modes. If the activity already holds a broadcast, only
 * the collection button and fm.is_favorite are synced. Otherwise the reply data becomes the
 * broadcast itself: it is parsed and appended to fmList, which is created when absent. The play
 * context is then set to flag "one", no category and index 0, and setupPlayer is called. Non-zero
 * codes only toast any server message.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.model.Broadcast;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FmPlayerFavoriteHandler extends JsonResponseHandler {
    final FmPlayerActivity activity;

    FmPlayerFavoriteHandler(FmPlayerActivity fmPlayerActivity) {
        activity = fmPlayerActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int code = response.getInt("code");
            if (code == 0) {
                JSONObject data = response.getJSONObject("data");
                // Which branch runs depends on whether fm was already set before this reply
                // arrived.
                if (activity.fm != null) {
                    if (data != null && data.has("is_favorite")) {
                        int is_favorite = data.getInt("is_favorite");
                        if (is_favorite == 1) {
                            activity.btnCollection.setSelected(true);
                        } else {
                            activity.btnCollection.setSelected(false);
                        }
                        activity.fm.is_favorite = is_favorite;
                    }
                } else {
                    // The broadcast is built from the reply's data object by serialising it back
                    // to text and parsing it with fastjson.
                    activity.fm = JSON.parseObject(data.toString(), Broadcast.class);
                    if (activity.fmList == null) {
                        activity.fmList = new ArrayList<Broadcast>();
                    }
                    activity.fmList.add(activity.fm);
                    // flag, category and playIndex are assigned before setupPlayer runs. playIndex
                    // 0 points at the new broadcast only when fmList was just created here; a
                    // non-empty existing list keeps its old first entry at index 0.
                    activity.flag = "one";
                    activity.category = null;
                    activity.playIndex = 0;
                    activity.setupPlayer();
                }
            } else if (response.has("message")) {
                UiUtils.showToast(activity, response.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

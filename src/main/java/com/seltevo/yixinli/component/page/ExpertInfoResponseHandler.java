/*
 * Fills PageCooperationConsultation's expert status panel from an expert info response. A code of
 * 0 shows the panel and copies the nickname, connection count, avatar and listening status into
 * its views; any other code shows the no-active view. The failure override that takes a JSONArray
 * shows a network error toast.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExpertInfoResponseHandler extends JsonHttpResponseHandler {

    final PageCooperationConsultation consultation;

    ExpertInfoResponseHandler(PageCooperationConsultation consultation) {
        this.consultation = consultation;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // code starts at 0, so a response whose "code" field is missing or unreadable counts as
        // success.
        int code = 0;
        try {
            code = response.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (code == 0) {
            // Only a GONE panel is switched on; an INVISIBLE one stays invisible.
            if (this.consultation.rl_expert_status.getVisibility() == View.GONE) {
                this.consultation.rl_expert_status.setVisibility(View.VISIBLE);
            }
            try {
                JSONObject jsonData = response.getJSONObject("data");
                String avatarUrl;
                if (jsonData != null) {
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    this.consultation.tv_expertName.setText(jsonData.get("nickname").toString());
                    this.consultation.tv_totalConnect.setText(jsonData.get("total_connect").toString());
                    // Turns JSON null into Java null before the URL check, so that the
                    // JSONObject.NULL marker is never cast to String; if isHttpUrl rejects the
                    // value, the image view keeps whatever it showed before.
                    avatarUrl = jsonData.get("avatar") == JSONObject.NULL ? null : (String) jsonData.get("avatar");
                    if (StringUtils.isHttpUrl(avatarUrl)) {
                        imageLoader.displayImage(avatarUrl, this.consultation.iv_expertAvatar);
                    }
                    // Compares against the string "0". A numeric 0 in the JSON is an Integer,
                    // which does not equal "0", so it goes to changeBtnAccept(false).
                    if (jsonData.get("ting_status").equals("0")) {
                        this.consultation.changeBtnAccept(true);
                    } else {
                        this.consultation.changeBtnAccept(false);
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else {
            this.consultation.showNoActiveView();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray response) {
        UiUtils.showToast((Activity) this.consultation.getContext(), this.consultation.getResources().getString(R.string.network_error));
    }
}

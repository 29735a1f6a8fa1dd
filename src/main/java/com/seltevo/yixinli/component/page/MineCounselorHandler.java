/*
 * Handles the reply that decides whether the user may apply as a counselor from a PageMine. When
 * code is 0 and data.can_apply is 1, it starts CounselorEnterActivity. Otherwise it shows the
 * server's "message" as a toast if that key is present. A transport failure shows the
 * network_error string instead.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.content.Intent;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.CounselorEnterActivity;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MineCounselorHandler extends JsonResponseHandler{

    final PageMine page;

    MineCounselorHandler(PageMine mine){page = mine;}

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try{
            if (response.getInt("code") == 0) {

                JSONObject data = response.getJSONObject("data");
                if(data!=null) {
                    // getInt throws if can_apply is missing; the exception lands in the catch
                    // below and the user sees nothing.
                    if (data.getInt("can_apply") == 1) {
                        Intent intent = new Intent(page.getContext(),CounselorEnterActivity.class);
                        page.getContext().startActivity(intent);
                    } else {
                        if(response.has("message")){
                            UiUtils.showToast((Activity)page.getContext(), response.getString("message"));
                            return;
                        }
                    }
                }
            } else {
                // For a nonzero code the message is shown only when the key exists; without it
                // there is no feedback at all.
                if(response.has("message")){
                    UiUtils.showToast((Activity)page.getContext(),response.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, JSONObject errorJson, JSONArray errorArray) {
        UiUtils.showToast((Activity) page.getContext(), page.getResources().getString(R.string.network_error));
    }
}

/*
 * Receives the counselor search response for CounselorSearchActivity and hands the JSON object to
 * parseCounselors, along with the append flag fixed at construction. Both onFinish and onFailure
 * call stopListRefresh, and a failure also shows the network_error string as a toast.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class CounselorSearchResponseHandler2 extends JsonResponseHandler {
    final CounselorSearchActivity activity;
    /**
     * Chosen per request and passed unchanged to parseCounselors; this class reads it nowhere
     * else.
     */
    final boolean append;

    CounselorSearchResponseHandler2(CounselorSearchActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        activity.parseCounselors(response, append);
    }

    @Override
    public void onFinish() {
        activity.stopListRefresh();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, String s,
                          JSONObject jsonObject,
                          JSONArray jsonArray) {
        activity.stopListRefresh();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }
}

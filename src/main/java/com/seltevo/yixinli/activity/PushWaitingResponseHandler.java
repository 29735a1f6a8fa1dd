/*
 * Receives the list of counsellor profiles for the push waiting screen. Each profile is added to
 * activity.counselors, and its cover image is loaded into the user view at the same index. This
 * class also sets activity.isFinished, which PushWaitingHandler waits on before ending the
 * animation. The flag is set on any parsed reply, on a JSONException and on failure.
 */
package com.seltevo.yixinli.activity;

import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.TeacherProfile;
import com.seltevo.yixinli.app.utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PushWaitingResponseHandler extends JsonResponseHandler {

    final PushWaitingActivity activity;

    PushWaitingResponseHandler(final PushWaitingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int responseStatus, Header[] headers,
                          JSONObject response) {
        try {
            // A non-zero code skips the profiles but still reaches the isFinished assignment
            // below.
            if (response.getInt("code") == 0) {
                JSONArray array = response.getJSONArray("data");
                if (array != null) {
                    int count = array.length();
                    if (count > 0) {
                        ImageLoader loader = ImageLoader.getInstance();
                        for (int i = 0; i < count; i++) {
                            TeacherProfile profile = JSON.parseObject(array.getString(i), TeacherProfile.class);
                            activity.counselors.add(profile);

                            // Profile i goes into userViews.get(i), so the views list must have at
                            // least as many entries as the data array.
                            ImageView imageView = (ImageView) activity.userViews.get(i);
                            String avatarUrlString = profile.cover;
                            // A cover that is not an http URL leaves that image view as it was.
                            if (StringUtils.isHttpUrl(avatarUrlString)) {
                                loader.displayImage(avatarUrlString, imageView);
                            }
                        }
                    }
                }
            }
            activity.isFinished = true;
        } catch (JSONException e) {
            e.printStackTrace();
            // Setting the flag here too lets the counter finish when the reply cannot be parsed.
            activity.isFinished = true;
        }
    }

    @Override
    public void onFailure(int responseStatus, Header[] headers,
                          Throwable throwable, String body, JSONObject errorResponse,
                          JSONArray errorResponse_2) {
        // Failure shows the network error text and still sets isFinished, so PushWaitingHandler
        // can complete.
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
        activity.isFinished = true;
    }

    @Override
    public void onFinish() {

    }
}

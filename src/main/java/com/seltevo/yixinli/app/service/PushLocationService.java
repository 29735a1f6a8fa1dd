/*
 * Uploads a latitude and longitude pair, taken from the starting intent, to the location endpoint
 * on the IntentService's background worker thread, retrying attempts that fail.
 */
package com.seltevo.yixinli.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.exception.NetException;

public class PushLocationService extends IntentService {

    public PushLocationService() {
        super("PushLocationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Missing extras default to 0, so an intent without coordinates still uploads 0,0.
        double latitude = intent.getDoubleExtra("latitude", 0);
        double longitude = intent.getDoubleExtra("longitude", 0);

        RequestParams params = new RequestParams();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        // uploadLocation runs before the counter check, so up to four attempts are made: the
        // first, then three more until i reaches 3.
        int uploadCount = 3;
        // retry the upload until it succeeds or the retry count is reached
        for (int i = 0; !uploadLocation(params) && i != uploadCount; i++) {
        }
    }

    /**
     * A NetException counts as a failed attempt and returns false, just like a response whose isOk
     * is false.
     */
    private boolean uploadLocation(RequestParams params) {
        boolean isSucc = false;
        try {
            isSucc = ApiClient.getInstance().request(ApiUrls.getUploadLocationUrl(), params, null).isOk();
        } catch (NetException e) {
        }
        return isSucc;
    }

}

package com.seltevo.yixinli.activity;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes each good fix: its city becomes the default counselor city, and a signed-in user's
 * position is sent to the server, whose answer is ignored.
 */
class LocationChangeListener implements AMapLocationListener {

    final BaseActivity activity;

    LocationChangeListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getAMapException().getErrorCode() != 0) {
            return;
        }
        MyApplication.locatedCity = location.getCity();
        String token = AppHelper.getToken();
        if (token != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("latitude", location.getLatitude());
            params.put("longitude", location.getLongitude());
            activity.appService.updateUserDetails(token, params, new EmptyJsonCallback(this));
        }
    }

    /** Fixes arrive through the AMapLocation overload. */
    @Override
    public void onLocationChanged(Location location) {
    }
}

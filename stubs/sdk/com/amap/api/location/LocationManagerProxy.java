// Stand-in for the AMap location SDK's LocationManagerProxy: reports the location set by the system properties amap.location.latitude/longitude/city (no property: error code 1).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /**
     * Posts one fix to the listener on the main thread. The configured location does not move,
     * so minTime and minDistance bring no further fixes.
     */
    public void requestLocationData(final String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(locate(provider));
                }
            }
        });
    }

    private static AMapLocation locate(String provider) {
        String latitude = System.getProperty("amap.location.latitude");
        String longitude = System.getProperty("amap.location.longitude");
        if (latitude == null || longitude == null) {
            return new AMapLocation(provider, null, AMapLocException.ERROR_CODE_NO_LOCATION);
        }
        AMapLocation location = new AMapLocation(provider, System.getProperty("amap.location.city"), 0);
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        location.setTime(System.currentTimeMillis());
        return location;
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
    }

    /** The old misspelt name of destroy(). */
    public void destory() {
        destroy();
    }
}

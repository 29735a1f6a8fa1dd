// Stand-in for the AMap location SDK's AMapLocation: a platform Location plus the city and the error of the fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String city;
    private final AMapLocException exception;

    public AMapLocation(String provider, String city, int errorCode) {
        super(provider);
        this.city = city;
        this.exception = new AMapLocException(errorCode);
    }

    public String getCity() {
        return city;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}

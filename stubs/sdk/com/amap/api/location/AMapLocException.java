// Stand-in for the AMap location SDK's AMapLocException: the error code of a fix (0 means the fix succeeded).
package com.amap.api.location;

public class AMapLocException extends Exception {

    /** No location is configured, so no fix could be made. */
    public static final int ERROR_CODE_NO_LOCATION = 1;

    private final int errorCode;

    public AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

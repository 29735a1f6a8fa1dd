/*
 * Mutable, serializable holder for one app update: the version, the package checksum, the download
 * address and size, the local path, whether the package has been fetched, and the update log,
 * remind time and force flag. Each field has a plain getter and setter with no checks, so any
 * value, null strings included, is stored as given. String key constants, one per field plus a
 * file name, sit beside the fields for code that stores the model as key-value pairs.
 */
package com.seltevo.yixinli.app.update;

import java.io.Serializable;

public class UpdateModel implements Serializable {

    /**
     * SP_FILE_NAME and the ten keys that follow are plain strings, one key per field; nothing in
     * this class reads or writes them.
     */
    public static final String SP_FILE_NAME = "app_update_info";

    public static final String SP_APP_MD5 = "apk_md5";
    public static final String SP_APP_VERSION_NAME = "app_version_name";
    public static final String SP_APP_VERSION_CODE = "app_version_code";
    public static final String SP_APP_URL = "app_url";
    public static final String SP_APK_SIZE = "apk_size";
    public static final String SP_APK_LOCAL_PATH = "apk_local_path";
    public static final String SP_APK_LOADED = "apk_loaded";
    public static final String SP_UPDATE_LOG = "app_update_log";
    public static final String SP_REMIND_TIME = "remind_time";
    public static final String SP_FORCE_UPDATE = "force_update";

    // 版本与 apk 信息
    private int versionCode;
    /**
     * Together with versionCode above, the fields through apkLoaded describe one apk; each setter
     * changes only its own field, so callers keep them in step.
     */
    private String versionName;
    private String md5;
    private String appUrl;
    /**
     * Held as a long, so sizes beyond the int range fit.
     */
    private long apkSize;
    private String localPath;
    private boolean apkLoaded;
    // 其它信息
    private String updateLog;
    private int remindTime;
    private boolean forceUpdate;


    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public boolean isApkLoaded() {
        return apkLoaded;
    }

    public void setApkLoaded(boolean apkLoaded) {
        this.apkLoaded = apkLoaded;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}

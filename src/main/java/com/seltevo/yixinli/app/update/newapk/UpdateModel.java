/*
 * Plain serializable holder for the details of an app update: version code and name, APK URL, MD5
 * and size, an update log, a force flag, a loaded flag with a local path, and a remind time. Each
 * field has a getter and a setter that store or return it unchanged, with no checks. Each field
 * also has a public string constant with a similar key name.
 */
package com.seltevo.yixinli.app.update.newapk;

import java.io.Serializable;

/**
 * Java serialization writes every non-static field below, and the derived serial version depends
 * on the class shape, so renaming or retyping a field stops older serialized copies from being
 * read.
 */
public class UpdateModel implements Serializable {
    public static final String SP_APP_VERSION_CODE = "app_version_code";
    public static final String SP_APP_VERSION_NAME = "app_version_name";

    public static final String SP_APK_SIZE = "apk_size";

    public static final String SP_UPDATE_LOG = "app_update_log";

    public static final String SP_APP_URL = "app_url";

    public static final String SP_APP_MD5 = "apk_md5";

    public static final String SP_FORCE_UPDATE = "force_update";

    public static final String SP_APK_LOADED = "apk_loaded";

    public static final String SP_APK_LOCAL_PATH = "apk_local_path";

    public static final String SP_REMIND_TIME = "remind_time";

    /**
     * Unlike the other constants, this one matches no field of the model.
     */
    public static final String SP_FILE_NAME = "app_update_info";

    /**
     * Unset fields keep Java defaults: 0 for numbers, false for flags and null for strings.
     */
    private int versionCode;

    private boolean forceUpdate;

    private String versionName;

    private String apkMd5;

    private String apkUrl;

    private String updateLog;

    /**
     * A long, so sizes above Integer.MAX_VALUE bytes still fit.
     */
    private long apkSize;

    private boolean apkLoaded;

    private String localApkPath;

    private int remindTime;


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

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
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

    public String getLocalApkPath() {
        return localApkPath;
    }

    public void setLocalApkPath(String localApkPath) {
        this.localApkPath = localApkPath;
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

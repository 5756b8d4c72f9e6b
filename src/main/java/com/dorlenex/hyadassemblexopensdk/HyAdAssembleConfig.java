/*
 * Plain holder of the ids and switches that init reads; every field keeps its Java default (null,
 * 0 or false) until its setter runs, and no setter checks its value. The tests show the media id
 * reaching the aggregation SDK, the CSJ id the TT SDK, and the KS id, app name and notification
 * flag the KS SDK.
 */
package com.dorlenex.hyadassemblexopensdk;

/**
 * What HyAdAssembleXOpenSdk.init(context, config) starts with. An empty or null id leaves that
 * network's SDK unstarted.
 */
public class HyAdAssembleConfig {
    private String mediaId;
    private String csjAppId;
    private String ksAppId;
    private String appName;
    private int logLevel;
    /**
     * Read for the KS SDK; the tests check it as KsAdSDK.config.showNotification.
     */
    private boolean showNotification;
    private boolean debug;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public void setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
    }

    /**
     * The app name given to the KS SDK.
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}

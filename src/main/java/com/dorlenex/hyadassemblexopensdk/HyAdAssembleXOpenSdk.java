/*
 * Sets up the ad stack once per process: the HyAdXOpenSdk house SDK, this module's log level, and
 * the third-party TTAdSdk and KsAdSDK. Callers take the single instance from getInstance and then
 * call one of the init overloads. The application Context saved by either overload is shared
 * statically through getContext. The four-argument init always starts HyAdXOpenSdk and TTAdSdk and
 * leaves KsAdSDK to initKsSdk, while the config overload starts each SDK only when its id is
 * non-null and non-empty.
 */
package com.dorlenex.hyadassemblexopensdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorlenex.hyadassemblexopensdk.interfoot.utils.HyAdAssembleUtil;
import com.dorlenex.hyadassemblexopensdk.interfoot.utils.HyAdAssembleXOpenLog;
import com.dorlenex.hyadxopensdk.HyAdXOpenSdk;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;

public class HyAdAssembleXOpenSdk {
    /**
     * volatile is what makes the double-checked locking in getInstance correct: no thread can see
     * a non-null reference before the constructor has finished.
     */
    private static volatile HyAdAssembleXOpenSdk instance = null;
    /**
     * Static and shared by every caller of getContext. It stays null until one of the init
     * overloads runs.
     */
    private static Context mContext;
    private String mMediaId;

    private HyAdAssembleXOpenSdk() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check, made under the
     * class lock, makes two racing first calls build only one instance.
     */
    public static HyAdAssembleXOpenSdk getInstance() {
        if (instance == null) {
            synchronized (HyAdAssembleXOpenSdk.class) {
                if (instance == null) {
                    instance = new HyAdAssembleXOpenSdk();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String mediaId, String csjAppId, int logLevel) {
        // The application context is stored instead of the caller's context, so the static field
        // does not keep an Activity alive.
        mContext = context.getApplicationContext();
        mMediaId = mediaId;
        HyAdXOpenSdk.getInstance().init(mContext, mediaId, logLevel);
        // A level of 0 or below falls back to WarningLevel. A positive level is used as given, so
        // 0 gives WarningLevel and DebugLevel stays DebugLevel.
        if (logLevel > 0) {
            HyAdAssembleXOpenLog.setMaxLogLevel(logLevel);
        } else {
            HyAdAssembleXOpenLog.setMaxLogLevel(HyAdAssembleXOpenLog.WarningLevel);
        }
        // TTAdSdk debug output is turned on only when logLevel is at least DebugLevel. Every other
        // builder option is fixed.
        TTAdSdk.init(mContext, new TTAdConfig.Builder()
                .appId(csjAppId)
                .useTextureView(false)
                .appName(HyAdAssembleUtil.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(logLevel >= HyAdAssembleXOpenLog.DebugLevel)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .build());
    }

    /**
     * Starts KsAdSDK on its own, with the context exactly as passed and all settings taken from
     * the arguments.
     */
    public void initKsSdk(Context context, String ksAppId, String appName, boolean showNotification, boolean debuggable) {
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(ksAppId)
                .appName(appName)
                .showNotification(showNotification)
                .debug(debuggable)
                .build());
    }

    /**
     * Unlike the other overload, the HyAdXOpenSdk, TTAdSdk and KsAdSDK steps each run only if
     * their id is present. For example, a config with just a csjAppId sets the log level and
     * TTAdSdk and skips the other two. The log level is always applied.
     */
    public void init(Context context, HyAdAssembleConfig hyAdAssembleConfig) {
        mContext = context.getApplicationContext();
        if (hyAdAssembleConfig.getMediaId() != null && !hyAdAssembleConfig.getMediaId().isEmpty()) {
            HyAdXOpenSdk.getInstance().init(mContext, hyAdAssembleConfig.getMediaId(), hyAdAssembleConfig.getLogLevel());
        }
        if (hyAdAssembleConfig.getLogLevel() > 0) {
            HyAdAssembleXOpenLog.setMaxLogLevel(hyAdAssembleConfig.getLogLevel());
        } else {
            HyAdAssembleXOpenLog.setMaxLogLevel(HyAdAssembleXOpenLog.WarningLevel);
        }
        if (hyAdAssembleConfig.getCsjAppId() != null && !hyAdAssembleConfig.getCsjAppId().isEmpty()) {
            TTAdSdk.init(mContext, new TTAdConfig.Builder()
                    .appId(hyAdAssembleConfig.getCsjAppId())
                    .useTextureView(false)
                    .appName(HyAdAssembleUtil.getAppName())
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(hyAdAssembleConfig.getLogLevel() >= HyAdAssembleXOpenLog.DebugLevel)
                    .directDownloadNetworkType(4, 3)
                    .supportMultiProcess(false)
                    .build());
        }
        if (hyAdAssembleConfig.getKsAppId() != null && !hyAdAssembleConfig.getKsAppId().isEmpty()) {
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(hyAdAssembleConfig.getKsAppId())
                    .appName(hyAdAssembleConfig.getAppName())
                    .showNotification(hyAdAssembleConfig.isShowNotification())
                    .debug(hyAdAssembleConfig.isDebug())
                    .build());
        }
    }

    /**
     * Returns null if no init has run yet.
     */
    public static Context getContext() {
        return mContext;
    }
}

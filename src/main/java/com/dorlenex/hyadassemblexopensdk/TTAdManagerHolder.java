package com.dorlenex.hyadassemblexopensdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Hands the TT ad manager to the ad classes. The TT SDK itself is started by
 * HyAdAssembleXOpenSdk.init, not here.
 */
public class TTAdManagerHolder {
    private static TTAdManager sTTAdManager;

    public static void init(Context context) {
        if (sTTAdManager == null) {
            sTTAdManager = TTAdSdk.getAdManager();
        }
    }

    /**
     * The same manager as TTAdSdk.getAdManager(); null until init has run.
     */
    public static TTAdManager get() {
        return sTTAdManager;
    }
}

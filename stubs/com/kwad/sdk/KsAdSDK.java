// Stand-in for the KS ad SDK, which no registry serves. It keeps what it was started with.
package com.kwad.sdk;

import android.content.Context;

import com.kwad.sdk.export.i.IAdRequestManager;

public class KsAdSDK {
    private static final IAdRequestManager AD_MANAGER = new IAdRequestManager();
    public static Context context;
    public static SdkConfig config;

    public static void init(Context context, SdkConfig config) {
        KsAdSDK.context = context;
        KsAdSDK.config = config;
    }

    public static IAdRequestManager getAdManager() {
        return AD_MANAGER;
    }
}

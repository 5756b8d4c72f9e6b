/*
 * Callbacks a banner sends to the app: fill hands over the view to attach, and a failure carries a
 * message instead of a search id.
 */
package com.dorlenex.hyadassemblexopensdk.interfoot;

import android.view.View;

/**
 * Events of a HyAdAssembleXOpenBanner.
 */
public interface HyAdAssembleXOpenBannerListener {
    void onAdFill(int code, String searchId, View view);

    void onAdShow(int code, String searchId);

    void onAdClick(int code, String searchId);

    void onAdFailed(int code, String message);

    void onAdClose(int code, String searchId);
}

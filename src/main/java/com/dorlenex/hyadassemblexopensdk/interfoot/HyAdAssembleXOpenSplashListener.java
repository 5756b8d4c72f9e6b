package com.dorlenex.hyadassemblexopensdk.interfoot;

import android.view.View;

/**
 * Events of a HyAdAssembleXOpenSplash. Code 200 with the CSJ code id as searchId comes from a CSJ
 * splash; other codes and ids come from the aggregation SDK.
 */
public interface HyAdAssembleXOpenSplashListener {
    void onAdFill(int code, String searchId, View view);

    void onAdShow(int code, String searchId);

    void onAdClick(int code, String searchId);

    void onAdSkip(int code, String searchId);

    void onAdFailed(int code, String message);

    void onAdTimeOver(int code, String searchId);
}

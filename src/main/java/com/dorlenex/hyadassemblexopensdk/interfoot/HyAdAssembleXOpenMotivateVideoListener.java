/*
 * Callbacks of a rewarded video; the tests show onAdFill arriving with a null view, and show
 * firing onVideoPlayStart right after onAdShow.
 */
package com.dorlenex.hyadassemblexopensdk.interfoot;

import android.view.View;

/**
 * Events of a HyAdAssembleXOpenMotivateVideo, the aggregation SDK's own ones included.
 */
public interface HyAdAssembleXOpenMotivateVideoListener {
    void onAdFill(int code, String searchId, View view);

    void onAdShow(int code, String searchId);

    void onAdClick(int code, String searchId);

    void onAdClose(int code, String searchId);

    /**
     * Failures carry a code such as 7404, 7405 or 204 and a message in place of the search id.
     */
    void onAdFailed(int code, String message);

    void onVideoDownloadSuccess(int code, String searchId);

    void onVideoDownloadFailed(int code, String searchId);

    void onVideoPlayStart(int code, String searchId);

    void onVideoPlayEnd(int code, String searchId);
}

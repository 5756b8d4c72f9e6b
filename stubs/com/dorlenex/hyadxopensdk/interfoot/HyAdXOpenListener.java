// Stand-in for the aggregation ad SDK: the events of image and rewarded-video ads.
package com.dorlenex.hyadxopensdk.interfoot;

public interface HyAdXOpenListener extends HyAdXOpenAdListener {
    void onAdClose(int code, String searchId);

    void onVideoDownloadSuccess(int code, String message);

    void onVideoDownloadFailed(int code, String message);

    void onVideoPlayStart(int code, String message);

    void onVideoPlayEnd(int code, String message);
}

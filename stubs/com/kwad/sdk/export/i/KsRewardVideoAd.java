// Stand-in for the KS ad SDK: a rewarded-video ad. It keeps its listener and how it was played,
// so a test can play its later events.
package com.kwad.sdk.export.i;

import android.app.Activity;

import com.kwad.sdk.video.VideoPlayConfig;

public class KsRewardVideoAd {
    public RewardAdInteractionListener listener;
    public VideoPlayConfig playConfig;

    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** A null config plays in portrait. */
    public void showRewardVideoAd(Activity activity, VideoPlayConfig config) {
        playConfig = config;
        listener.onVideoPlayStart();
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}

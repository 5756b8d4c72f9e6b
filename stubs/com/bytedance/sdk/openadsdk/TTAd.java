// Stand-in for the TT (CSJ) ad SDK: every kind of ad it hands out. It keeps the listeners it is
// given, so a test can play the ad's later events (show, click, skip, download progress, ...).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTAd implements TTSplashAd, TTBannerAd, TTNativeExpressAd, TTRewardVideoAd {
    public final AdSlot slot;
    public final View view;
    public final int interactionType;
    public TTSplashAd.AdInteractionListener splashListener;
    public TTBannerAd.AdInteractionListener bannerListener;
    public ExpressAdInteractionListener expressListener;
    public RewardAdInteractionListener rewardListener;
    public TTAppDownloadListener downloadListener;
    public TTAdConstant.RitScenes shownScenes;
    public String shownScenesName;

    TTAd(AdSlot slot, View view, int interactionType) {
        this.slot = slot;
        this.view = view;
        this.interactionType = interactionType;
    }

    @Override
    public View getSplashView() {
        return view;
    }

    @Override
    public View getBannerView() {
        return view;
    }

    @Override
    public int getInteractionType() {
        return interactionType;
    }

    @Override
    public void setSplashInteractionListener(TTSplashAd.AdInteractionListener listener) {
        splashListener = listener;
    }

    @Override
    public void setBannerInteractionListener(TTBannerAd.AdInteractionListener listener) {
        bannerListener = listener;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressListener = listener;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /** Renders at the slot's express size, unless a test set the next render to fail. */
    @Override
    public void render() {
        String message = TTAdNative.renderErrorMessage;
        TTAdNative.renderErrorMessage = null;
        if (message != null) {
            expressListener.onRenderFail(view, message, TTAdNative.renderErrorCode);
        } else {
            expressListener.onRenderSuccess(view, slot.expressViewAcceptedWidth, slot.expressViewAcceptedHeight);
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        shownScenes = scenes;
        shownScenesName = scenesName;
        rewardListener.onAdShow();
    }
}

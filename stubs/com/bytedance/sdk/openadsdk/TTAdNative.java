// Stand-in for the TT (CSJ) ad SDK's loader, which no registry serves. A load answers at once on
// the caller's thread with what a test set for it (an error, or no ad), else with ads built on
// this loader's context. Every ad handed out is kept in ADS, newest last.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public static final ArrayList<TTAd> ADS = new ArrayList<>();
    /** The next load's answer, set by a test and cleared by that load: an error when errorMessage is set, else none when noAd. */
    public static int errorCode;
    public static String errorMessage;
    public static boolean noAd;
    /** The interaction type of the next load's ads; 4 is a download. */
    public static int interactionType;
    /** Set by a test: the next render() fails with this. */
    public static int renderErrorCode;
    public static String renderErrorMessage;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (!failed(listener)) {
            List<TTAd> ads = ads(slot);
            listener.onSplashAdLoad(ads.isEmpty() ? null : ads.get(0));
        }
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        if (!failed(listener)) {
            List<TTAd> ads = ads(slot);
            listener.onBannerAdLoad(ads.isEmpty() ? null : ads.get(0));
        }
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (!failed(listener)) {
            listener.onNativeExpressAdLoad(new ArrayList<TTNativeExpressAd>(ads(slot)));
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!failed(listener)) {
            List<TTAd> ads = ads(slot);
            listener.onRewardVideoAdLoad(ads.isEmpty() ? null : ads.get(0));
        }
    }

    /** Reports the error that a test set for this load, if any. */
    private boolean failed(ErrorListener listener) {
        String message = errorMessage;
        errorMessage = null;
        if (message != null) {
            listener.onError(errorCode, message);
        }
        return message != null;
    }

    /** The slot's count of ads, or none when a test said so. */
    private List<TTAd> ads(AdSlot slot) {
        List<TTAd> ads = new ArrayList<>();
        for (int i = 0; !noAd && i < slot.adCount; i++) {
            ads.add(new TTAd(slot, new View(context), interactionType));
        }
        noAd = false;
        interactionType = 0;
        ADS.addAll(ads);
        return ads;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}

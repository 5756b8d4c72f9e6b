// Stand-in for the KS ad SDK's loader, which no registry serves. A load answers at once on the
// caller's thread with what a test set for it (an error, or no ad), else with the scene's count of
// ads. Every ad handed out is kept in ADS, newest last.
package com.kwad.sdk.export.i;

import com.kwad.sdk.protocol.model.AdScene;

import java.util.ArrayList;
import java.util.List;

public class IAdRequestManager {
    public static final ArrayList<Object> ADS = new ArrayList<>();
    /** The next load's answer, set by a test and cleared by that load: an error when errorMessage is set, else none when noAd. */
    public static int errorCode;
    public static String errorMessage;
    public static boolean noAd;

    public void loadFeedAd(AdScene scene, FeedAdListener listener) {
        if (!failed(listener)) {
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; !noAd && i < scene.adNum; i++) {
                ads.add(new KsFeedAd());
            }
            noAd = false;
            ADS.addAll(ads);
            listener.onFeedAdLoad(ads);
        }
    }

    public void loadRewardVideoAd(AdScene scene, RewardVideoAdListener listener) {
        if (!failed(listener)) {
            List<KsRewardVideoAd> ads = new ArrayList<>();
            for (int i = 0; !noAd && i < scene.adNum; i++) {
                ads.add(new KsRewardVideoAd());
            }
            noAd = false;
            ADS.addAll(ads);
            listener.onRewardVideoAdLoad(ads);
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

    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }
}

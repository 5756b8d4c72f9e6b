/*
 * Wraps an HyAdXOpenImageAd so that an image ad can come from that ad itself or from the
 * third-party SDKs it names in a callback. load() starts the wrapped ad. If the wrapped ad calls
 * needRequestMultiSdk, the class stores the search id and tracking URLs, sets waitCount to the
 * number of named SDKs, and starts a TTAdSdk express request or a KsAdSDK feed request for each
 * known name. Each SDK outcome lowers waitCount and may record a view, or null, in requestViewMap
 * under the SDK's name. When the count reaches zero, judgeShow gives the listener the first stored
 * view in the listed order, or a failure is reported. Impressions, clicks and download stages
 * report their URL lists through HyAdAssembleUtil.report and are forwarded to the listeners.
 */
package com.dorlenex.hyadassemblexopensdk.hyadassemblexopenad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorlenex.hyadassemblexopensdk.interfoot.HyAdAssembleXOpenImageListener;
import com.dorlenex.hyadassemblexopensdk.interfoot.utils.HyAdAssembleUtil;
import com.dorlenex.hyadassemblexopensdk.interfoot.utils.HyAdAssembleXOpenLog;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenImageAd;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenThirdSdk;
import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenListener;
import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenMultiThirdSdkCallback;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFeedAd;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class HyAdAssembleXOpenImage {
    /**
     * Built once in the constructor. load() always goes through it, and show() falls back to it
     * when no third-party view was loaded.
     */
    private final HyAdXOpenImageAd hyAdXOpenImageAd;
    private HyAdAssembleXOpenImageListener listener;
    private Activity activity;
    /**
     * SDK names in the order they arrived. judgeShow walks this order, so the first listed SDK
     * with a view wins. It is assigned only inside needRequestMultiSdk.
     */
    private String[] sdkArray;
    /**
     * Number of third-party outcomes still pending; the decrement that reaches zero decides
     * between a fill and a failure. Example: with two SDKs named, a CSJ error takes it from 2 to
     * 1, then a KS load takes it from 1 to 0, so judgeShow runs and fills with the KS view.
     */
    private AtomicInteger waitCount;
    /**
     * Maps an SDK name to its ready view, or to null once that SDK has failed.
     */
    private HashMap<String, View> requestViewMap;
    private String adSearchId;
    /**
     * Each flag is set when the matching SDK produced a view; show() then returns true without
     * calling the wrapped ad.
     */
    private boolean isLoadKsAd;
    private boolean isLoadCsjAd;

    private TTAdNative mTTAdNative;
    private KsFeedAd ksFeedAd;
    private ArrayList<String> csjFillUrlsList;
    private ArrayList<String> csjImpUrlsList;
    private ArrayList<String> csjClkUrlsList;
    /**
     * Extra CSJ URL lists keyed by download stage, read by the download listener.
     */
    private HashMap<String, ArrayList<String>> csjAllUrls;

    private ArrayList<String> ksFillUrlsList;
    private ArrayList<String> ksImpUrlsList;
    private ArrayList<String> ksClkUrlsList;

    public interface ImageDownloadListener {
        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);
        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);
        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);
        void onDownloadFinished(long totalBytes, String fileName, String appName);
        void onInstalled(String fileName, String appName);
    }

    /**
     * Optional receiver of CSJ download progress; each callback reads it when it fires, so it may
     * be set after loading.
     */
    private ImageDownloadListener imageDownloadListener;

    /**
     * Makes the download-start URLs report only on the first active callback. Only that callback
     * sets it, and load() does not reset it.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * width and height go to the wrapped ad unchanged; adWidth and adHeight also size the CSJ
     * request after conversion with px2dip.
     */
    public HyAdAssembleXOpenImage(Activity activity, String zone, int loadSeq, int width, int height, final int adWidth, final int adHeight, HyAdAssembleXOpenImageListener listener) {
        waitCount = new AtomicInteger(0);
        requestViewMap = new HashMap<String, View>();
        this.activity = activity;
        this.listener = listener;
        // Each callback of the wrapped ad passes straight to the caller's listener, except that
        // onAdFill is dropped when the view is null.
        hyAdXOpenImageAd = new HyAdXOpenImageAd(activity, zone, loadSeq, width, height, adWidth, adHeight, new HyAdXOpenListener() {
            @Override
            public void onAdFill(int fillAdType, String searchId, View adView) {
                if (adView != null) {

                    if (listener != null) {
                        listener.onAdFill(fillAdType, searchId, adView);
                    }
                }
            }

            @Override
            public void onAdShow(int showType, String searchId) {
                if (listener != null) {
                    listener.onAdShow(showType, searchId);
                }
            }

            @Override
            public void onAdClick(int clickType, String searchId) {
                if (listener != null) {
                    listener.onAdClick(clickType, searchId);
                }
            }

            @Override
            public void onAdClose(int dislikeType, String searchId) {
                if (listener != null) {
                    listener.onAdClose(dislikeType, searchId);
                }
            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                if (listener != null) {
                    listener.onAdFailed(errorCode, message);
                }
            }

            @Override
            public void onVideoDownloadSuccess(int code, String message) {
                if (listener != null) {
                    listener.onVideoDownloadSuccess(code, message);
                }
            }

            @Override
            public void onVideoDownloadFailed(int code, String message) {
                if (listener != null) {
                    listener.onVideoDownloadFailed(code, message);
                }
            }

            @Override
            public void onVideoPlayStart(int code, String message) {
                if (listener != null) {
                    listener.onVideoPlayStart(code, message);
                }
            }

            @Override
            public void onVideoPlayEnd(int code, String message) {
                if (listener != null) {
                    listener.onVideoPlayEnd(code, message);
                }
            }
        });

        // Called by the wrapped ad when third-party SDKs are to supply the ad instead of it.
        hyAdXOpenImageAd.setHyAdXOpenMultiThirdSdkCallback(new HyAdXOpenMultiThirdSdkCallback() {
            @Override
            public void needRequestMultiSdk(int sdkNum, String searchid, ArrayList<HyAdXOpenThirdSdk> multiThirdSdk, String extendParams) {  //需要请求的多个第三方SDK
                adSearchId = searchid;
                // Set before any request starts; otherwise a callback that decremented first would
                // push the count below zero.
                waitCount.getAndSet(multiThirdSdk == null ? 0 : multiThirdSdk.size());
                if ((multiThirdSdk != null) && (multiThirdSdk.size() > 0)) {
                    sdkArray = new String[multiThirdSdk.size()];
                    for (int i = 0; i < multiThirdSdk.size(); i++) {
                        HyAdXOpenThirdSdk hyAdXOpenThirdSdk = multiThirdSdk.get(i);
                        String sdkName = hyAdXOpenThirdSdk.sdk;
                        sdkArray[i] = sdkName;
                        // Only "SDK_CSJ" and "SDK_KS" start a request. Each one overwrites the
                        // tracking URL lists for that SDK. Any other name drops its share of the
                        // count at once.
                        if (sdkName.equals("SDK_CSJ")) {
                            csjFillUrlsList = hyAdXOpenThirdSdk.fillUrls;
                            csjImpUrlsList = hyAdXOpenThirdSdk.impUrls;
                            csjClkUrlsList = hyAdXOpenThirdSdk.clkUrls;
                            csjAllUrls = hyAdXOpenThirdSdk.allUrls;
                            loadCSJImageAd(hyAdXOpenThirdSdk.sdkAdslotId, HyAdAssembleUtil.px2dip(adWidth), HyAdAssembleUtil.px2dip(adHeight));
                        } else if (sdkName.equals("SDK_KS")) {
                            ksFillUrlsList = hyAdXOpenThirdSdk.fillUrls;
                            ksImpUrlsList = hyAdXOpenThirdSdk.impUrls;
                            ksClkUrlsList = hyAdXOpenThirdSdk.clkUrls;
                            // The slot id must parse as a long, because Long.valueOf throws
                            // NumberFormatException otherwise.
                            long posid = Long.valueOf(hyAdXOpenThirdSdk.sdkAdslotId);
                            requestKsImageAd(posid);
                        } else if (waitCount.decrementAndGet() == 0 && !judgeShow() && listener != null) {
                            listener.onAdFailed(204, "广告为空");
                        }
                    }
                }
            }
        });
    }

    /**
     * Creates a new ad-native on each call and asks for a single express ad at the given dp size;
     * a successful load continues in bindAdListener.
     */
    private void loadCSJImageAd(String sdkAdslotId,int adWidth, int adHeight) {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkAdslotId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setAdCount(1).build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A load error counts as this SDK's finished outcome, and the null entry makes
                // judgeShow skip CSJ.
                waitCount.getAndAdd(-1);
                requestViewMap.put("SDK_CSJ", null);

                if (waitCount.get() == 0) {
                    if (!judgeShow()) {
                        if (listener != null) {
                            // 7404 is the failure code used on the CSJ path; the KS path uses
                            // 7405.
                            listener.onAdFailed(7404, "code:" + code + " " + msg);
                        }
                    }

                }
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Fill URLs are reported on every load callback, including one with an empty list.
                // An empty list counts as that SDK's finished result, like an error.
                HyAdAssembleUtil.report(csjFillUrlsList);
                if (ads == null || ads.isEmpty()) {
                    HyAdAssembleXOpenLog.Debug("onNativeExpressAdLoad","on FeedAdLoaded: ad is null!");
                    waitCount.getAndAdd(-1);
                    requestViewMap.put("SDK_CSJ", null);
                    if (waitCount.get() == 0 && !judgeShow() && listener != null) {
                        listener.onAdFailed(204, "广告为空");
                    }
                    return;
                }

                // Only the first ad is used, and its render result, not the load, decides the CSJ
                // outcome.
                bindAdListener(ads);
            }
        });
    }

    /**
     * Wires the callbacks of the first express ad and starts rendering; for one interaction type
     * it then attaches a download listener.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        TTNativeExpressAd adTmp = ads.get(0);
        adTmp.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // Click and show both pass the fixed code 200 with the search id saved in
                // needRequestMultiSdk.
                HyAdAssembleUtil.report(csjClkUrlsList);
                if (listener != null) {
                    listener.onAdClick(200, adSearchId);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                HyAdAssembleUtil.report(csjImpUrlsList);
                if (listener != null) {
                    listener.onAdShow(200, adSearchId);
                }
                HyAdAssembleXOpenLog.Debug("HyAdAssembleXOpenImage","穿山甲大图");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A failed render ends the CSJ outcome the same way a load error does, and reports
                // code 7404 if nothing else filled.
                waitCount.getAndAdd(-1);
                requestViewMap.put("SDK_CSJ", null);
                if (waitCount.get() == 0) {
                    if (!judgeShow()) {
                        if (listener != null) {
                            listener.onAdFailed(7404, "code:" + code + " " + msg);
                        }
                    }
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // A render success lowers the count like a failure but stores the view. If other
                // SDKs are still pending, the fill waits for the last one.
                waitCount.getAndAdd(-1);
                requestViewMap.put("SDK_CSJ", view);
                HyAdAssembleXOpenLog.Debug("onRenderSuccess", "渲染成功");
                isLoadCsjAd = true;
                if (waitCount.get() == 0) {
                    // An SDK listed before CSJ in sdkArray that also has a view takes precedence
                    // over this one.
                    judgeShow();
                }
            }
        });

        adTmp.render();

        // only download-type ads get a download listener
        if (adTmp.getInteractionType() != 4) {
            return;
        }

        adTmp.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    // The list is looked up by key in the map supplied with the SDK entry, and
                    // report receives whatever is stored under that key.
                    HyAdAssembleUtil.report(csjAllUrls.get("downloadStartUrls"));
                }

                if (imageDownloadListener != null) {
                    imageDownloadListener.onDownloadActive(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (imageDownloadListener != null) {
                    imageDownloadListener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (imageDownloadListener != null) {
                    imageDownloadListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // Finish and install report their own URL lists every time they fire, unlike the
                // start URLs.
                HyAdAssembleUtil.report(csjAllUrls.get("downloadEndUrls"));
                if (imageDownloadListener != null) {
                    imageDownloadListener.onDownloadFinished(totalBytes, fileName, appName);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                HyAdAssembleUtil.report(csjAllUrls.get("installEndUrls"));
                if (imageDownloadListener != null) {
                    imageDownloadListener.onInstalled(fileName, appName);
                }
            }
        });
    }

    /**
     * Only the CSJ download path calls this listener; the KS path never does.
     */
    public void setImageDownloadListener(ImageDownloadListener listener) {
        this.imageDownloadListener = listener;
    }

    /**
     * The third-party requests start later, from needRequestMultiSdk, and only if the wrapped ad
     * asks for them.
     */
    public void load() {
        // A new load forgets the views of the last one.
        isLoadCsjAd = false;
        isLoadKsAd = false;
        requestViewMap.clear();
        if (hyAdXOpenImageAd != null) {
            hyAdXOpenImageAd.load();
        }
    }

    /**
     * Returns true with no further action once either SDK produced a view, since that view reaches
     * the caller through onAdFill from judgeShow. Otherwise the wrapped ad's own show result is
     * returned.
     */
    public boolean show() {
        if (isLoadCsjAd || isLoadKsAd) {
            return true;
        } else {
            if (hyAdXOpenImageAd != null) {
                return hyAdXOpenImageAd.show();
            } else {
                return false;
            }
        }
    }

    /**
     * Requests one feed ad for the numeric slot id; the outcome arrives in onError or
     * onFeedAdLoad.
     */
    private void requestKsImageAd(long posid) {
        AdScene adScene = new AdScene(posid);
        adScene.adNum = 1;
        KsAdSDK.getAdManager().loadFeedAd(adScene, new IAdRequestManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                waitCount.getAndAdd(-1);
                requestViewMap.put("SDK_KS", null);
                if (waitCount.get() == 0) {
                    if (!judgeShow()) {
                        if (listener != null) {
                            listener.onAdFailed(7405, "code:" + code + " " + msg);
                        }
                    }
                }
            }
            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                HyAdAssembleUtil.report(ksFillUrlsList);
                // The KS count drops here for both a filled and an empty result.
                waitCount.getAndAdd(-1);
                if ((adList != null) && (adList.size() > 0)) {
                    ksFeedAd = adList.get(0);
                    // Video sound is turned off before the view is built.
                    ksFeedAd.setVideoSoundEnable(false);
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() { //广告被点击时回调
                            HyAdAssembleUtil.report(ksClkUrlsList);
                            if (listener != null) {
                                listener.onAdClick(200, adSearchId);
                            }
                        }

                        @Override
                        public void onAdShow() { //广告曝光后回调
                            HyAdAssembleUtil.report(ksImpUrlsList);
                            if (listener != null) {
                                listener.onAdShow(200, adSearchId);
                            }
                            HyAdAssembleXOpenLog.Debug("HyAdAssembleXOpenImage","快手大图");

                        }

                        @Override
                        public void onDislikeClicked() { //用户点击广告 x 按钮回调
                            if (listener != null) {
                                listener.onAdClose(200, adSearchId);
                            }
                        }
                    });
                    // The view is built with the activity passed to the constructor and recorded
                    // under SDK_KS.
                    View ksFillView = ksFeedAd.getFeedView(activity);
                    requestViewMap.put("SDK_KS", ksFillView);
                    isLoadKsAd = true;
                    if (waitCount.get() == 0) {
                        judgeShow();
                    }
                } else if (waitCount.get() == 0 && !judgeShow() && listener != null) {
                    listener.onAdFailed(204, "广告为空");
                }
            }
        });
    }

    /**
     * Scans sdkArray in order and fills with the first non-null view, returning true. With no
     * listener it returns false even if a view exists. Example: with sdkArray of SDK_KS then
     * SDK_CSJ and both views stored, the KS view is sent.
     */
    private boolean judgeShow() {
        for (String sdkName : sdkArray) {
            if (requestViewMap.get(sdkName) != null) {
                if (listener != null) {
                    listener.onAdFill(200, adSearchId, requestViewMap.get(sdkName));
                    return true;
                }
            }
        }
        return false;
    }
}

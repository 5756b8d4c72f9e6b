/*
 * Serves one banner slot through HyAdXOpenBannerAd and switches to a TTAdSdk express banner when
 * the house SDK asks for a third-party SDK. load starts the house request. Its fill, show, click,
 * fail and close callbacks are passed to the caller's listener, and its multi-SDK callback
 * supplies the TT slot id and the tracking URL lists. On the TT path, fill, impression, click and
 * download events first send the matching URL list through HyAdAssembleUtil.report and then notify
 * the listener or the optional BannerDownloadListener. isLoadCsjAd records that a TT banner was
 * delivered, so show reports success without asking the house SDK.
 */
package com.dorlenex.hyadassemblexopensdk.hyadassemblexopenad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorlenex.hyadassemblexopensdk.interfoot.HyAdAssembleXOpenBannerListener;
import com.dorlenex.hyadassemblexopensdk.interfoot.utils.HyAdAssembleUtil;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenBannerAd;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenThirdSdk;
import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenBannerListener;
import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenMultiThirdSdkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HyAdAssembleXOpenBanner {

    /**
     * The express ad from the latest TT load. It is replaced on each successful
     * onNativeExpressAdLoad.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    /**
     * Set only in the constructor and never reset. As a result, downloadStartUrls are reported for
     * at most one download during the life of this object.
     */
    private boolean mHasShowDownloadActive;

    private BannerDownloadListener bannerDownloadListener;
    private HyAdAssembleXOpenBannerListener listener;

    /**
     * Copied from the first third-party entry in needRequestMultiSdk. They stay null until that
     * callback has run.
     */
    private ArrayList<String> fillUrlsList, impUrlsList, clkUrlsList;
    private HashMap<String, ArrayList<String>> allUrls;
    /**
     * Holds the third-party sdkAdslotId. It serves both as the TT code id and as the id given to
     * every TT-path listener callback.
     */
    private String adSearchId;
    /**
     * Set when a TT banner reaches the caller and cleared by load. show reads it.
     */
    private boolean isLoadCsjAd;

    private final HyAdXOpenBannerAd hyAdXOpenBannerAd;


    /**
     * width and height go to HyAdXOpenBannerAd unchanged. For the TT path they pass through
     * HyAdAssembleUtil.px2dip first.
     */
    public HyAdAssembleXOpenBanner(final Activity activity, String adslot, int width, int height, HyAdAssembleXOpenBannerListener hyAdAssembleXOpenBannerListener) {
        startTime = 0;
        mHasShowDownloadActive = false;
        listener = hyAdAssembleXOpenBannerListener;
        hyAdXOpenBannerAd = new HyAdXOpenBannerAd(activity, adslot, width, height, new HyAdXOpenBannerListener() {
            @Override
            public void onAdFill(int code, String searchId, View view) {
                // A house fill with a null view is dropped without any callback to the listener.
                if (view != null && listener != null) {
                    listener.onAdFill(code, searchId, view);
                }
            }

            @Override
            public void onAdShow(int code, String searchId) {
                if (listener != null) {
                    listener.onAdShow(code, searchId);
                }
            }

            @Override
            public void onAdClick(int code, String searchId) {
                if (listener != null) {
                    listener.onAdClick(code, searchId);
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                if (listener != null) {
                    listener.onAdFailed(code, message);
                }
            }

            @Override
            public void onAdClose(int code, String searchId) {
                if (listener != null) {
                    listener.onAdClose(code, searchId);
                }
            }
        });
        // The house SDK calls this when another SDK should serve the slot. The TTAdNative is
        // created here, from the Activity given to the constructor, so TTAdSdk must already be
        // initialised by then.
        hyAdXOpenBannerAd.setHyAdXOpenMultiThirdSdkCallback(new HyAdXOpenMultiThirdSdkCallback() {
            @Override
            public void needRequestMultiSdk(int status, String searchId, ArrayList<HyAdXOpenThirdSdk> multiThirdSdk, String extra) {
                // Only the first entry is used, and its URL lists replace the ones kept from any
                // earlier request.
                HyAdXOpenThirdSdk hyAdXOpenThirdSdk = multiThirdSdk.get(0);
                adSearchId = hyAdXOpenThirdSdk.sdkAdslotId;
                fillUrlsList = hyAdXOpenThirdSdk.fillUrls;
                impUrlsList = hyAdXOpenThirdSdk.impUrls;
                clkUrlsList = hyAdXOpenThirdSdk.clkUrls;
                allUrls = hyAdXOpenThirdSdk.allUrls;
                boolean mIsExpress = true;
                mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
                if (mIsExpress) {
                    loadExpressBannerAd(adSearchId, HyAdAssembleUtil.px2dip(width), HyAdAssembleUtil.px2dip(height));
                } else {
                    loadCSJSdkBanner(adSearchId);
                }
            }
        });
    }

    /**
     * Loads a non-express TT banner. The view is handed over straight away, and click and show are
     * tracked on the TTBannerAd itself.
     */
    private void loadCSJSdkBanner(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .build();
        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    // TT errors reach the listener as code 7404, with TT's own code folded into
                    // the message. For example, code 20001 and "no ad" become "code:20001 no ad".
                    listener.onAdFailed(7404, "code:" + code + " " + message);
                }
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // Fill URLs are reported as soon as TT answers, even when the ad or its view turns
                // out to be null and a 204 failure follows.
                HyAdAssembleUtil.report(fillUrlsList);
                if (ad == null) {
                    if (listener != null) {
                        listener.onAdFailed(204, "广告为空");
                    }
                    return;
                }
                View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    if (listener != null) {
                        listener.onAdFailed(204, "广告为空");
                    }
                    return;
                }
                // The flag is set before onAdFill, so a listener that calls show() inside onAdFill
                // already gets true.
                isLoadCsjAd = true;
                if (listener != null) {
                    listener.onAdFill(200, adSearchId, bannerView);
                }
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        HyAdAssembleUtil.report(clkUrlsList);
                        if (listener != null) {
                            listener.onAdClick(200, adSearchId);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        HyAdAssembleUtil.report(impUrlsList);
                        if (listener != null) {
                            listener.onAdShow(200, adSearchId);
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests exactly one express banner at the given accepted size. The view only reaches the
     * caller after rendering succeeds.
     */
    private void loadExpressBannerAd(String codeId, int expressViewWidth, int expressViewHeight) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onAdFailed(7404, "code:" + code + " " + message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Fill URLs are reported before the emptiness check, as on the plain banner path.
                HyAdAssembleUtil.report(fillUrlsList);
                // An empty result is a failure with 204, as on the plain banner path.
                if (ads == null || ads.size() == 0) {
                    if (listener != null) {
                        listener.onAdFailed(204, "广告为空");
                    }
                    return;
                }
                // Only the first ad is used. Listeners are bound before render() so that
                // onRenderSuccess or onRenderFail cannot be missed.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    /**
     * Connects TT express events to the URL reporting and to both listeners. The download hook is
     * added only for the one interaction type checked below.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                HyAdAssembleUtil.report(clkUrlsList);
                if (listener != null) {
                    listener.onAdClick(200, adSearchId);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                HyAdAssembleUtil.report(impUrlsList);
                if (listener != null) {
                    listener.onAdShow(200, adSearchId);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure gets the same 7404 wrapping as a load error.
                if (listener != null) {
                    listener.onAdFailed(7404, "code:" + code + " " + msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // On the express path, this is the only point where the banner counts as filled.
                // The listener receives the rendered view.
                isLoadCsjAd = true;
                if (listener != null) {
                    listener.onAdFill(200, adSearchId, view);
                }
            }
        });
        // Download tracking only applies to download-type interactions
        if (ad.getInteractionType() != 4) {
            return;
        }
        // Each download callback first sends any URLs for it kept in allUrls and then passes the
        // event on to bannerDownloadListener, if one is set.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    // Only the first active-download callback reports the start URLs, because of
                    // mHasShowDownloadActive.
                    HyAdAssembleUtil.report(allUrls.get("downloadStartUrls"));
                }
                if (bannerDownloadListener != null) {
                    bannerDownloadListener.onDownloadActive(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (bannerDownloadListener != null) {
                    bannerDownloadListener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (bannerDownloadListener != null) {
                    bannerDownloadListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // Unlike the start URLs, end and install URLs are reported on every such callback,
                // with no guard.
                HyAdAssembleUtil.report(allUrls.get("downloadEndUrls"));
                if (bannerDownloadListener != null) {
                    bannerDownloadListener.onDownloadFinished(totalBytes, fileName, appName);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                HyAdAssembleUtil.report(allUrls.get("installEndUrls"));
                if (bannerDownloadListener != null) {
                    bannerDownloadListener.onInstalled(fileName, appName);
                }
            }
        });
    }

    /**
     * Can be set or replaced at any time. Events that come before it is set are not replayed.
     */
    public void setBannerDownloadListener(BannerDownloadListener bannerDownloadListener) {
        this.bannerDownloadListener = bannerDownloadListener;
    }

    public void load() {
        // A new load forgets the TT banner of the last one.
        isLoadCsjAd = false;
        if (hyAdXOpenBannerAd != null) {
            hyAdXOpenBannerAd.load();
        }
    }

    /**
     * When a TT banner was delivered, its view already reached the caller through onAdFill, so
     * this returns true without calling the house SDK. Otherwise the result comes from
     * HyAdXOpenBannerAd.show().
     */
    public boolean show() {
        if (isLoadCsjAd) {
            return true;
        }
        if (hyAdXOpenBannerAd != null) {
            return hyAdXOpenBannerAd.show();
        }
        return false;
    }

    /**
     * Mirrors TT's download callbacks except onIdle, which is not forwarded.
     */
    public interface BannerDownloadListener {
        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onInstalled(String fileName, String appName);
    }

    private long startTime = 0;
}

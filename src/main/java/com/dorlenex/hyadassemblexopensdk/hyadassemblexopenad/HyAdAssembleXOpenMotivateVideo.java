/*
 * Loads a rewarded video through the wrapped HyAdXOpenMotivateVideoAd and, when its
 * needRequestMultiSdk callback names third-party SDKs, requests each SDK_CSJ and SDK_KS entry at
 * the same time instead. Each SDK answer lowers waitCount and records true or false in
 * requestStatusMap. The answer that brings the count to zero fires either onAdFill or onAdFailed
 * on the listener. show() then plays the first successful SDK in the server's order, or falls back
 * to the wrapped ad, and fill, show, click and download report URLs are sent along the way.
 * Callers construct the object, call load(), wait for onAdFill, then call show().
 */
package com.dorlenex.hyadassemblexopensdk.hyadassemblexopenad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorlenex.hyadassemblexopensdk.TTAdManagerHolder;
import com.dorlenex.hyadassemblexopensdk.interfoot.HyAdAssembleXOpenMotivateVideoListener;
import com.dorlenex.hyadassemblexopensdk.interfoot.utils.HyAdAssembleUtil;
import com.dorlenex.hyadassemblexopensdk.interfoot.utils.HyAdAssembleXOpenLog;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenMotivateVideoAd;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenThirdSdk;
import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenListener;
import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenMultiThirdSdkCallback;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.kwad.sdk.video.VideoPlayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State covers one load cycle at a time. needRequestMultiSdk overwrites sdkArray, waitCount and
 * the report lists, and load() clears the loaded flags, the status map and the KS ad.
 */
public class HyAdAssembleXOpenMotivateVideo {
    /**
     * Counts SDK answers still outstanding in the current cycle. For example, two SDKs set it to
     * 2; a CSJ error takes it to 1 and a KS load takes it to 0, and that last answer decides fill
     * or failure.
     */
    public AtomicInteger waitCount = new AtomicInteger(0);
    /**
     * Id from the latest needRequestMultiSdk call, passed back with every CSJ and KS event sent to
     * the listener.
     */
    private String adSearchId;
    /**
     * Chooses which AdSlot form is built; it is set to false before each CSJ request, so the
     * express size is not sent.
     */
    private boolean mIsExpress;
    /**
     * 下载相关
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Optional; CSJ download progress is passed on only while this is non-null.
     */
    private MotivateDownloadListener motivateDownloadListener;
    /**
     * 是否成功加载了csj广告
     */
    private boolean isLoadCsjAd;
    /**
     * 是否成功加载了ks广告
     */
    private boolean isLoadKsAd;
    /**
     * 聚合sdk的顺序,需要按照这个顺序来满足展示最高的sdk
     */
    private String[] sdkArray;
    /**
     * 各个sdk的请求状态,如果请求成功则返回true,请求失败返回false
     */
    private HashMap<String, Boolean> requestStatusMap = new HashMap<>();
    /**
     * The wrapped loader. Its own events are relayed to the listener unchanged, and show() uses it
     * when no third-party ad has loaded.
     */
    private final HyAdXOpenMotivateVideoAd hyAdXOpenMotivateVideoAd;
    /**
     * 广告上下文
     */
    private Activity activity;
    /**
     * 广告回调接口
     */
    private HyAdAssembleXOpenMotivateVideoListener listener;

    /*穿山甲各个事件上报地址集合*/
    private HashMap<String, ArrayList<String>> csjAllUrls;
    /*穿山甲填充上报地址*/
    private ArrayList<String> csjFillUrlsList;
    /*穿山甲展示上报地址*/
    private ArrayList<String> csjImpUrlsList;
    /*穿山甲点击上报地址*/
    private ArrayList<String> csjClkUrlsList;
    /*快手填充上报地址*/
    private ArrayList<String> ksFillUrlsList;
    /*快手展示上报地址*/
    private ArrayList<String> ksImpUrlsList;
    /*快手点击上报地址*/
    private ArrayList<String> ksClkUrlsList;

    /**
     * Width and height are in pixels and are converted with px2dip before a CSJ request. Nothing
     * is requested until load() is called.
     */
    public HyAdAssembleXOpenMotivateVideo(Activity context, String codeId, int expressViewWidth,
                                          int expressViewHeight, final HyAdAssembleXOpenMotivateVideoListener listener) {
        this.activity = context;
        this.listener = listener;
        // Each event from the wrapped loader is forwarded with the same code and arguments, and
        // only when a listener is set.
        this.hyAdXOpenMotivateVideoAd = new HyAdXOpenMotivateVideoAd(context, codeId, new HyAdXOpenListener() {
            @Override
            public void onAdFill(int code, String adSearchId,View view) {
                if (HyAdAssembleXOpenMotivateVideo.this.listener != null) {
                    HyAdAssembleXOpenMotivateVideo.this.listener.onAdFill(code, adSearchId,view);
                }
            }

            @Override
            public void onAdShow(int code, String adSearchId) {
                if (HyAdAssembleXOpenMotivateVideo.this.listener != null) {
                    HyAdAssembleXOpenMotivateVideo.this.listener.onAdShow(code, adSearchId);
                }
            }

            @Override
            public void onAdClick(int code, String adSearchId) {
                if (HyAdAssembleXOpenMotivateVideo.this.listener != null) {
                    HyAdAssembleXOpenMotivateVideo.this.listener.onAdClick(code, adSearchId);
                }
            }

            @Override
            public void onAdClose(int code, String adSearchId) {
                if (HyAdAssembleXOpenMotivateVideo.this.listener != null) {
                    HyAdAssembleXOpenMotivateVideo.this.listener.onAdClose(code, adSearchId);
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                if (HyAdAssembleXOpenMotivateVideo.this.listener != null) {
                    HyAdAssembleXOpenMotivateVideo.this.listener.onAdFailed(code, message);
                }
            }

            @Override
            public void onVideoDownloadSuccess(int code, String adSearchId) {
                if (HyAdAssembleXOpenMotivateVideo.this.listener != null) {
                    HyAdAssembleXOpenMotivateVideo.this.listener.onVideoDownloadSuccess(code, adSearchId);
                }
            }

            @Override
            public void onVideoDownloadFailed(int code, String adSearchId) {
                if (HyAdAssembleXOpenMotivateVideo.this.listener != null) {
                    HyAdAssembleXOpenMotivateVideo.this.listener.onVideoDownloadFailed(code, adSearchId);
                }
            }

            @Override
            public void onVideoPlayStart(int code, String adSearchId) {
                if (HyAdAssembleXOpenMotivateVideo.this.listener != null) {
                    HyAdAssembleXOpenMotivateVideo.this.listener.onVideoPlayStart(code, adSearchId);
                }
            }

            @Override
            public void onVideoPlayEnd(int code, String adSearchId) {
                if (HyAdAssembleXOpenMotivateVideo.this.listener != null) {
                    HyAdAssembleXOpenMotivateVideo.this.listener.onVideoPlayEnd(code, adSearchId);
                }
            }
        });
        // Called when the wrapped loader hands the request over to third-party SDKs, with the list
        // in priority order.
        this.hyAdXOpenMotivateVideoAd.setHyAdXOpenMultiThirdSdkCallback(new HyAdXOpenMultiThirdSdkCallback() {
            @Override
            public void needRequestMultiSdk(int code, String adSearchId, ArrayList<HyAdXOpenThirdSdk> multiThirdSdk,
                                            String message) {
                // Stored first so that every third-party callback started below reports this id.
                HyAdAssembleXOpenMotivateVideo.this.adSearchId = adSearchId;
                // One decrement is expected from each SDK callback, whether it succeeds or fails.
                // The callback that brings the count to zero decides between onAdFill and
                // onAdFailed. The count is set from the list size; names other than SDK_CSJ and
                // SDK_KS drop their share at once.
                waitCount.getAndSet(multiThirdSdk.size());
                // With a null or empty list no request is made and sdkArray keeps its previous
                // value.
                if (multiThirdSdk != null && multiThirdSdk.size() > 0) {
                    //多少个优先级对应多少个数组长度
                    sdkArray = new String[multiThirdSdk.size()];

                    // sdkArray keeps the server's order, which judgeShow and judgeCallOnAdFill use
                    // as priority. For example, with ["SDK_KS","SDK_CSJ"] and both loaded, the KS
                    // ad is filled and shown.
                    for (int i = 0; i < multiThirdSdk.size(); i++) {
                        HyAdXOpenThirdSdk hyAdXOpenThirdSdk = multiThirdSdk.get(i);
                        String sdkName = hyAdXOpenThirdSdk.sdk;
                        sdkArray[i] = sdkName;
                        /*
                         * 同一个解决方案中需要针对不同的sdk请求不同的
                         * sdk代码在这里写
                         * */
                        if (sdkName.equals("SDK_CSJ")) {
                            //sdk请求
                            csjFillUrlsList = hyAdXOpenThirdSdk.fillUrls;
                            // The report lists are kept per SDK so the later fill, show and click
                            // events can send the matching URLs.
                            csjImpUrlsList = hyAdXOpenThirdSdk.impUrls;
                            csjClkUrlsList = hyAdXOpenThirdSdk.clkUrls;
                            // The map is read by key ("downloadStartUrls", "downloadEndUrls",
                            // "installEndUrls") in the CSJ download listener.
                            csjAllUrls = hyAdXOpenThirdSdk.allUrls;
                            // Non-express slot, so the converted width and height are passed but
                            // not put into the AdSlot.
                            mIsExpress = false;
                            loadCSJSdkMotivatedVideo(hyAdXOpenThirdSdk.sdkAdslotId, TTAdConstant.VERTICAL, HyAdAssembleUtil.px2dip(expressViewWidth), HyAdAssembleUtil.px2dip(expressViewHeight));
                        } else if (sdkName.equals("SDK_KS")) {
                            //sdk请求
                            ksFillUrlsList = hyAdXOpenThirdSdk.fillUrls;
                            ksImpUrlsList = hyAdXOpenThirdSdk.impUrls;
                            ksClkUrlsList = hyAdXOpenThirdSdk.clkUrls;
                            // The slot id string must parse as a decimal long; otherwise
                            // Long.valueOf throws NumberFormatException before any KS request is
                            // made.
                            requestKsRewardAd(Long.valueOf(hyAdXOpenThirdSdk.sdkAdslotId));
                        } else if (waitCount.decrementAndGet() == 0) {
                            // An unknown SDK name counts as answered at once. If it is the last
                            // one outstanding, judgeLoadResult reports fill or 204.
                            judgeLoadResult();
                        }
                    }
                }
            }
        });
    }

    /**
     * Created again for each CSJ request.
     */
    private TTAdNative mTTAdNative;
    /**
     * The loaded CSJ ad, kept for judgeShow and judgeCallOnAdFill; it is not cleared by load().
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Builds the slot, makes sure the manager holder is initialised, then requests the ad. The
     * result arrives only through the listener below, which lowers waitCount on both success and
     * error.
     */
    private void loadCSJSdkMotivatedVideo(String adCodeId, int orientation, float expressViewWidth, float expressViewHeight) {
        //step3:创建adslot
        AdSlot adSlot;
        // Express slots need the expected view size in dp; the other form sends only the code,
        // deep link support, reward name and orientation.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCodeId)
                    .setSupportDeepLink(true)
                    .setRewardName("金币")
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .setOrientation(orientation)
                    .build();
        } else {
            //非模板广告不传入宽高
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCodeId)
                    .setSupportDeepLink(true)
                    .setRewardName("金币")
                    .setOrientation(orientation)
                    .build();
        }
        //step4:请求广告，调用激励视频广告接口请求广告
        TTAdManagerHolder.init(activity);
        // init is called before get() on every request so that the holder is ready when the ad
        // native is created.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The count drops before the status is recorded and checked. When this was the last
                // outstanding request, 7404 is reported if no SDK in sdkArray succeeded, else the
                // fill.
                waitCount.getAndAdd(-1);
                requestStatusMap.put("SDK_CSJ",false);
                if (waitCount.get() == 0) {
                    if (!judgeLoadSuccess()) {//加载失败
                        if (listener != null) {
                            // 7404 tells the caller the last outstanding answer was a CSJ error
                            // and no listed SDK succeeded; the message carries the SDK's own code
                            // and text.
                            listener.onAdFailed(7404, "code:" + code + " " + message);
                        }
                    } else {
                        judgeCallOnAdFill();
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                HyAdAssembleXOpenLog.Debug("loadRewardVideoAd", "onRewardVideoAdLoad");
                // The fill report is sent as soon as the ad arrives, before the count and status
                // change.
                HyAdAssembleUtil.report(csjFillUrlsList);
                mttRewardVideoAd = ttRewardVideoAd;
                // Together with isLoadKsAd, this tells show() whether to use judgeShow or the
                // wrapped ad.
                isLoadCsjAd = true;
                waitCount.getAndAdd(-1);
                requestStatusMap.put("SDK_CSJ",true);
                // Playback events are relayed with code 200 and the stored adSearchId. A single
                // SDK show event produces both onAdShow and onVideoPlayStart.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The impression report is sent on show, before the listener is told.
                        HyAdAssembleUtil.report(csjImpUrlsList);
                        if (listener != null) {
                            listener.onAdShow(200, adSearchId);
                            listener.onVideoPlayStart(200, adSearchId);
                        }
                        HyAdAssembleXOpenLog.Debug("HyAdAssembleXOpenMotivateVideo", "穿山甲视频");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // The click report is sent on the video bar click, then onAdClick is
                        // relayed.
                        HyAdAssembleUtil.report(csjClkUrlsList);
                        if (listener != null) {
                            listener.onAdClick(200, adSearchId);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (listener != null) {
                            listener.onAdClose(200, adSearchId);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        HyAdAssembleXOpenLog.Debug("loadRewardVideoAd", "onVideoComplete");
                        if (listener != null) {
                            listener.onVideoPlayEnd(200, adSearchId);
                        }
                    }

                    // Playback errors are not passed to the listener.
                    @Override
                    public void onVideoError() {

                    }

                    // The reward result is only logged; the listener gets no reward callback from
                    // this path.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        HyAdAssembleXOpenLog.Debug("loadRewardVideoAd", "onRewardVerify");
                    }

                    @Override
                    public void onSkippedVideo() {
                        HyAdAssembleXOpenLog.Debug("loadRewardVideoAd", "onSkippedVideo");
                    }

                });

                if (mttRewardVideoAd != null) {
                    // The download listener is attached after the interaction listener but before
                    // the count check, so it is in place by the time a fill is announced.
                    mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            // Resetting the flag lets the next active download send the start
                            // report again.
                            mHasShowDownloadActive = false;
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            HyAdAssembleXOpenLog.Debug("onDownloadActive", currBytes + "");
                            // The flag keeps the download start report to one per active run,
                            // because onDownloadActive is called many times.
                            if (!mHasShowDownloadActive) {
                                mHasShowDownloadActive = true;
                                HyAdAssembleUtil.report(csjAllUrls.get("downloadStartUrls"));
                            }
                            if (motivateDownloadListener != null) {
                                motivateDownloadListener.onDownloadActive(totalBytes, currBytes, fileName, appName);
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            if (motivateDownloadListener != null) {
                                motivateDownloadListener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
                            }
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            if (motivateDownloadListener != null) {
                                motivateDownloadListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                            }
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            // The finish report is sent before the optional listener is told.
                            HyAdAssembleUtil.report(csjAllUrls.get("downloadEndUrls"));
                            if (motivateDownloadListener != null) {
                                motivateDownloadListener.onDownloadFinished(totalBytes, fileName, appName);
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            // The install report is sent from the CSJ URL map, then the event is
                            // relayed.
                            HyAdAssembleUtil.report(csjAllUrls.get("installEndUrls"));
                            if (motivateDownloadListener != null) {
                                motivateDownloadListener.onInstalled(fileName, appName);
                            }
                        }
                    });
                    //判断是否所有的sdk都请求完成,如果都请求完了,判断哪个sdk展示成功,以及是否成功
                    if(waitCount.get()==0){
                        judgeCallOnAdFill();
                    }
                }
            }

            @Override
            public void onRewardVideoCached() {
                HyAdAssembleXOpenLog.Debug("loadRewardVideoAd", "onRewardVideoCached");
            }
        });
    }

    /**
     * Can be set at any time; only events that arrive after it is set are relayed.
     */
    public void setMotivateDownloadListener(MotivateDownloadListener motivateDownloadListener) {
        this.motivateDownloadListener = motivateDownloadListener;
    }

    /**
     * 首先请求所有的sdk,只要有一个sdk可以使用的,就会回调onAdFill接口
     * 多个sdk的展示顺序遵循服务端提供的展示顺序
     */
    public void load() {
        // A new load forgets the ads and results of the last one.
        isLoadCsjAd = false;
        // sdkArray and waitCount are not reset here; they are set again when needRequestMultiSdk
        // arrives.
        isLoadKsAd = false;
        requestStatusMap.clear();
        mRewardVideoAd = null;
        // The wrapped loader either fills on its own or calls needRequestMultiSdk to start the
        // third-party requests.
        if (hyAdXOpenMotivateVideoAd != null) {
            hyAdXOpenMotivateVideoAd.load();
        }
    }

    /**
     * 展示激励视频广告
     */
    public boolean show() {
        // judgeShow's result is not returned; true here only means a third-party ad had loaded.
        if (isLoadCsjAd || isLoadKsAd) {//按照之前请求sdk的顺序去局部展示某个sdk的广告
            judgeShow();
            return true;
        } else if (hyAdXOpenMotivateVideoAd != null) {//默认展示顺序展示广告
            // No third-party ad is loaded, so the wrapped loader shows its own ad and decides the
            // result.
            return hyAdXOpenMotivateVideoAd.show();
        }
        return false;
    }

    private KsRewardVideoAd mRewardVideoAd;

    /**
     * Clears any earlier KS ad and requests one. As with CSJ, success or error arrives only
     * through the listener.
     */
    public void requestKsRewardAd(long posId) {
        mRewardVideoAd = null;
        AdScene adScene = new AdScene(posId);
        KsAdSDK.getAdManager().loadRewardVideoAd(adScene, new IAdRequestManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                waitCount.getAndAdd(-1);
                requestStatusMap.put("SDK_KS",false);
                if (waitCount.get() == 0) {
                    if (!judgeLoadSuccess()) {
                        if (listener != null) {
                            // 7405 marks a KS error as the last outstanding answer with nothing
                            // loaded; the KS code and message are appended.
                            listener.onAdFailed(7405, "code:" + code + " " + msg);
                        }
                    } else {
                        judgeCallOnAdFill();
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // A success with an empty list is recorded as false, like a failure, and leaves
                // mRewardVideoAd null and isLoadKsAd false.
                HyAdAssembleUtil.report(ksFillUrlsList);
                waitCount.getAndAdd(-1);
                // For example, a list with one ad records true, and a null or empty list records
                // false.
                requestStatusMap.put("SDK_KS", list != null && list.size() > 0);
                if (list != null && list.size() > 0) {
                    // Only the first ad in the list is kept.
                    mRewardVideoAd = list.get(0);
                    isLoadKsAd = true;
                    //这里处理判断当下载完成之后,跟另外一个触发onError的先后顺序问题
                    if(waitCount.get()==0){
                        judgeCallOnAdFill();
                    }
                } else if (waitCount.get() == 0) {
                    // The empty list was the last answer, so judgeLoadResult picks a fill from
                    // another SDK or reports 204.
                    judgeLoadResult();
                }
            }
        });
    }

    // 横竖屏展示不同
    public void showPortrait() {
        // A null config leaves the orientation to the KS SDK's default.
        showRewardVideoAd(null);
    }

    public void showLandscape(View view) {
        // Asks the KS SDK to play the video in landscape.
        VideoPlayConfig videoPlayConfig = new VideoPlayConfig.Builder()
                .showLandscape(true)
                .build();
        showRewardVideoAd(videoPlayConfig);
    }

    private void showRewardVideoAd(VideoPlayConfig videoPlayConfig) {
        // With no usable ad, 204 is reported only when no request is still pending; otherwise the
        // call returns without telling the listener.
        if (mRewardVideoAd == null || !mRewardVideoAd.isAdEnable()) {
            if (waitCount.get() == 0) {
                if (listener != null) {
                    listener.onAdFailed(204, "暂无可用激励视频广告，请等待缓存加载或者重新刷新");
                }
            }
            return;
        }
        // The interaction listener is set again on every show, so events go to the current
        // listener and adSearchId.
        mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                // The KS click report is sent before onAdClick is relayed.
                HyAdAssembleUtil.report(ksClkUrlsList);
                if (listener != null) {
                    listener.onAdClick(200, adSearchId);
                }
            }

            @Override
            public void onPageDismiss() {
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
            }

            @Override
            public void onVideoPlayEnd() {
                if (listener != null) {
                    listener.onVideoPlayEnd(200, adSearchId);
                }
            }

            @Override
            public void onVideoPlayStart() {
                // For KS, play start doubles as the impression: the report is sent, then both
                // onAdShow and onVideoPlayStart are relayed.
                HyAdAssembleUtil.report(ksImpUrlsList);
                if (listener != null) {
                    listener.onAdShow(200, adSearchId);
                    listener.onVideoPlayStart(200, adSearchId);
                }
                HyAdAssembleXOpenLog.Debug("HyAdAssembleXOpenMotivateVideo", "快手视频");
            }

            @Override
            public void onRewardVerify() {
            }
        });
        // The activity given to the constructor hosts playback.
        mRewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
    }

    /**
     * 展示广告,按照sdk顺序进行广告展示
     */
    private boolean judgeShow() {
        // The first SDK in server order whose status is true wins, and the loop stops there.
        for (String sdkName : sdkArray) {
            // 尚未返回结果的sdk在map中没有记录,按未成功处理
            if (sdkName.equals("SDK_CSJ")&&Boolean.TRUE.equals(requestStatusMap.get(sdkName))) {
                if (mttRewardVideoAd != null) {
                    // The CSJ ad is shown with the SDK's custom scene constant and the scene name
                    // passed below.
                    mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                }
                return true;
            } else if (sdkName.equals("SDK_KS")&&Boolean.TRUE.equals(requestStatusMap.get(sdkName))) {
                // A KS entry is always shown in portrait from here.
                showPortrait();
                return true;
            }
        }
        return false;
    }

    /**
     * 判断聚合的广告是否有成功加载的
     *
     * @return true表示有成功
     */
    private boolean judgeLoadSuccess() {
        // Only SDK_CSJ and SDK_KS entries are checked; other names in sdkArray can never count as
        // success.
        for (String sdkName : sdkArray) {
            if (sdkName.equals("SDK_CSJ")&&requestStatusMap.get(sdkName) || sdkName.equals("SDK_KS")&&requestStatusMap.get(sdkName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Once every SDK has answered without an error to pass on: the fill, or 204 when none loaded.
     */
    private void judgeLoadResult() {
        // Reached when an unknown name or an empty KS list is the last answer; 204 signals that
        // nothing was loaded.
        if (judgeLoadSuccess()) {
            judgeCallOnAdFill();
        } else if (listener != null) {
            listener.onAdFailed(204, "广告为空");
        }
    }

    /**
     * 判断所有sdk请求完成之后,哪个sdk广告请求成功,然后调用onAdFill
     */
    private void judgeCallOnAdFill() {
        if (listener != null) {
            // At most one fill is sent per call. For example, with ["SDK_CSJ","SDK_KS"], CSJ false
            // and KS true, the KS entry triggers onAdFill with a null view.
            for (String sdkName : sdkArray) {
                if (sdkName.equals("SDK_CSJ")&&requestStatusMap.get(sdkName)) {
                    if (mttRewardVideoAd != null) {
                        // The view argument is null because the third-party ad draws its own
                        // screen at show time.
                        listener.onAdFill(200, adSearchId,null);
                    }
                    break;
                } else if (sdkName.equals("SDK_KS")&&requestStatusMap.get(sdkName)) {
                    if (mRewardVideoAd != null) {
                        listener.onAdFill(200, adSearchId,null);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Receives CSJ download progress for ads that install an app; it is registered through
     * setMotivateDownloadListener.
     */
    public interface MotivateDownloadListener {
        /**
         * 下载中，会调用多次
         *
         * @param totalBytes 下载文件的总大小，单位B
         * @param currBytes  已经下载的文件大小，单位B
         * @param fileName   下载的文件名
         * @param appName    应用名
         */
        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        /**
         * 下载暂停，会触发
         *
         * @param totalBytes 下载文件的总大小，单位B
         * @param currBytes  已经下载的文件大小，单位B
         * @param fileName   下载的文件名
         * @param appName    应用名
         */
        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

        /**
         * 下载失败，会触发
         *
         * @param totalBytes 下载文件的总大小，单位B
         * @param currBytes  已经下载的文件大小，单位B
         * @param fileName   下载的文件名
         * @param appName    应用名
         */
        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        /**
         * 下载完成，会触发
         *
         * @param totalBytes 下载文件的总大小，单位B
         * @param fileName   下载的文件名
         * @param appName    应用名
         */
        void onDownloadFinished(long totalBytes, String fileName, String appName);

        /**
         * 安装完成，会触发
         *
         * @param fileName 下载的文件名
         * @param appName  应用名
         */
        void onInstalled(String fileName, String appName);
    }
}

/*
 * Puts a CSJ splash ad from the TTAdSdk behind the same listener that the HyAdXOpen splash uses.
 * The wrapped HyAdXOpenSplashAd handles its own ads and forwards their callbacks unchanged. It can
 * also hand the request over through its multi-SDK callback. That handoff stores the first entry's
 * slot id and tracking URLs in fields, then loads a CSJ splash. The CSJ callbacks then fire the
 * same listener methods and ping the stored URLs. Call load() before show(), because show()
 * depends on the flag that a CSJ load sets.
 */
package com.dorlenex.hyadassemblexopensdk.hyadassemblexopenad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dorlenex.hyadassemblexopensdk.interfoot.HyAdAssembleXOpenSplashListener;
import com.dorlenex.hyadassemblexopensdk.interfoot.utils.HyAdAssembleUtil;
import com.dorlenex.hyadassemblexopensdk.interfoot.utils.HyAdAssembleXOpenLog;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenSplashAd;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenThirdSdk;
import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenMultiThirdSdkCallback;
import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenSplashListener;

import java.util.ArrayList;
import java.util.HashMap;

public class HyAdAssembleXOpenSplash {
    /**
     * Passed as the timeout argument of loadSplashAd.
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * Download progress of a CSJ ad, forwarded as received. Only download-type ads (interaction
     * type 4) report it.
     */
    public interface SplashDownloadListener {
        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);
        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);
        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);
        void onDownloadFinished(long totalBytes, String fileName, String appName);
        void onInstalled(String fileName, String appName);
    }
    /**
     * Read at callback time, so a listener set after load() still gets later download events.
     */
    private SplashDownloadListener splashDownloadListener;

    /**
     * Used to create the TTAdNative on each CSJ load.
     */
    private Activity activity;
    /**
     * Shared by the wrapped ad's callbacks and the CSJ callbacks, so the caller sees one stream of
     * events whichever source served the ad.
     */
    private HyAdAssembleXOpenSplashListener listener;
    /**
     * Built in the constructor and never replaced.
     */
    private final HyAdXOpenSplashAd hyAdXOpenSplashAd;
    /**
     * Replaced on every CSJ load.
     */
    private TTAdNative mTTAdNative;

    //记录广告的一些信息
    private ArrayList<String> fillUrlsList;
    /**
     * Impression and click URLs are pinged from the CSJ onAdShow and onAdClicked callbacks, after
     * the listener is called.
     */
    private ArrayList<String> impUrlsList;
    private ArrayList<String> clkUrlsList;
    /**
     * Holds the CSJ slot id (sdkAdslotId). It is both the CSJ code id and the searchId reported in
     * every CSJ-side callback.
     */
    private String adSearchId;
    /**
     * Keyed by "downloadStartUrls", "downloadEndUrls" and "installEndUrls" in the download
     * listener below.
     */
    private HashMap<String, ArrayList<String>> allUrls;

    //标记当前流量方请求的广告是否是穿山甲的广告
    private boolean isLoadCsjAd;

    private boolean mIsExpress; // 是否请求模板广告(此版本一直为false)
    // 下载开始链接是否已经上报(避免多次上报下载开始链接)
    private boolean mHasShowDownloadActive = false;
    /**
     * Registering both callbacks here means load() can later take either path without any more
     * setup.
     */
    public HyAdAssembleXOpenSplash(Activity activity, String adslot, int width, int height, HyAdAssembleXOpenSplashListener splashAdListener) {
        this.activity = activity;
        listener = splashAdListener;

        hyAdXOpenSplashAd = new HyAdXOpenSplashAd(activity, adslot, width, height, new HyAdXOpenSplashListener() {


            @Override
            public void onAdFill(int code, String searchId, View view) {
                // A fill with no view is dropped silently, so the caller gets neither onAdFill nor
                // onAdFailed for it.
                if (view != null) {
                    if (listener != null) {
                        listener.onAdFill(code, searchId, view);
                    }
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
            public void onAdSkip(int code, String searchId) {
                if (listener != null) {
                    listener.onAdSkip(code, searchId);
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                if (listener != null) {
                    listener.onAdFailed(code, message);
                }
            }

            @Override
            public void onAdTimeOver(int code, String searchId) {
                if (listener != null) {
                    listener.onAdTimeOver(code, searchId);
                }
            }
        });
        hyAdXOpenSplashAd.setHyAdXOpenMultiThirdSdkCallback(new HyAdXOpenMultiThirdSdkCallback() {
            @Override
            public void needRequestMultiSdk(int code, String adSearchId, ArrayList<HyAdXOpenThirdSdk> thirdSdks, String message) {
                 // Expects at least one entry; only the first is used and the others are ignored.
                 HyAdXOpenThirdSdk hyAdXOpenThirdSdk = thirdSdks.get(0);

                HyAdAssembleXOpenSplash.this.adSearchId = hyAdXOpenThirdSdk.sdkAdslotId;
                HyAdAssembleXOpenSplash.this.fillUrlsList = hyAdXOpenThirdSdk.fillUrls;
                HyAdAssembleXOpenSplash.this.impUrlsList = hyAdXOpenThirdSdk.impUrls;
                HyAdAssembleXOpenSplash.this.clkUrlsList = hyAdXOpenThirdSdk.clkUrls;

                HyAdAssembleXOpenSplash.this.allUrls = hyAdXOpenThirdSdk.allUrls;
                //加载穿山甲的广告
                mIsExpress = false;
               // Runs on whatever thread the wrapped ad uses for this callback.
               loadCSJSdkSplashAd(HyAdAssembleXOpenSplash.this.adSearchId, width, height);
            }
        });
    }



    /**
     * 穿山甲开屏
     * @param mCodeId 穿山甲代码位id
     * @param width 期望view的宽度
     * @param height 期望view的高度
     */
    private void loadCSJSdkSplashAd(String mCodeId, int width, int height) {

        final AdSlot adSlot;
        if (mIsExpress) {
            // Template path: both sizes are converted from px to dp first. For example, 1080 px at
            // density 3.0 gives 360 dp.
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(HyAdAssembleUtil.px2dip(width), HyAdAssembleUtil.px2dip(height))
                    //模板渲染尺寸期望,单位dp
                    .setExpressViewAcceptedSize( HyAdAssembleUtil.px2dip(width), HyAdAssembleUtil.px2dip(height))
                    .build();
        } else {
            // Non-template path: width and height go in as given, without any dp conversion.
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(width, height)
                    .build();
        }
        //创建TTAdNative对象
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);


        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                if(listener != null) {
                    // All CSJ load errors reach the caller as code 7404. The CSJ code itself is
                    // only kept inside the message text.
                    listener.onAdFailed(7404, "code:" + code + " "+ message);
                }
            }

            @Override
            public void onTimeout() {
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                HyAdAssembleXOpenLog.Debug("loadSplashAd", "Load ad success");
                // Fill URLs are pinged before the null check, so they go out even when ad is null.
                HyAdAssembleUtil.report(fillUrlsList);
                if (ad == null) {
                    if(listener != null) {
                        listener.onAdFailed(204, "广告为空");
                    }
                    return;
                }
                // From here on, show() returns true without asking the wrapped ad.
                isLoadCsjAd = true;
                //获取开屏广告view
                View view = ad.getSplashView();
                if(listener != null) {
                    // The caller gets the CSJ view here and must attach it itself; nothing in this
                    // class adds it to a layout.
                    listener.onAdFill(200, adSearchId, view );
                }
                //设置开屏广告互动监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if(listener != null) {
                            listener.onAdClick(200, adSearchId);
                        }
                        HyAdAssembleUtil.report(clkUrlsList);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if(listener != null) {
                            listener.onAdShow(200, adSearchId);
                        }
                        HyAdAssembleUtil.report(impUrlsList);
                    }

                    @Override
                    public void onAdSkip() {
                        if(listener != null) {
                            listener.onAdSkip(200, adSearchId);
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if(listener != null) {
                            listener.onAdTimeOver(200, adSearchId);
                        }

                    }
                });

                // Only download-type ads (interaction type 4) get a download listener and report
                // the download tracking URLs.
                if (ad.getInteractionType() != 4) {
                    return;
                }
                ad.setDownloadListener(new TTAppDownloadListener() {

                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The flag is never cleared, not even by load(), so start URLs go out at
                        // most once per instance however many progress events arrive.
                        if(!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            //上报下载开始链接
                            HyAdAssembleUtil.report(allUrls.get("downloadStartUrls"));
                        }
                        if(splashDownloadListener != null) {
                            splashDownloadListener.onDownloadActive(totalBytes, currBytes, fileName, appName);
                        }

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        if(splashDownloadListener != null) {
                            splashDownloadListener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
                        }

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        if(splashDownloadListener != null) {
                            splashDownloadListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                        }

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        //上报下载结束链接
                        HyAdAssembleUtil.report(allUrls.get("downloadEndUrls"));
                        if(splashDownloadListener != null) {
                            splashDownloadListener.onDownloadFinished(totalBytes, fileName, appName);
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        //上报安装完成链接
                        HyAdAssembleUtil.report(allUrls.get("installEndUrls"));
                        if(splashDownloadListener != null) {
                            splashDownloadListener.onInstalled(fileName, appName);
                        }
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    public void setSplashDownloadListener(SplashDownloadListener listener) {
        splashDownloadListener = listener;
    }


    /**
     * Clearing the flag first means show() falls back to the wrapped ad until a new CSJ splash
     * loads.
     */
    public void load() {
        // A new load forgets the CSJ splash of the last one.
        isLoadCsjAd = false;
        if (hyAdXOpenSplashAd != null) {
            hyAdXOpenSplashAd.load();
        }
    }

    /**
     * Returns true once a CSJ splash has loaded, without showing anything; that view was already
     * handed out through onAdFill. Otherwise it returns the wrapped ad's show() result.
     */
    public boolean show() {
        if (isLoadCsjAd) {
            return true;
        }
        if (hyAdXOpenSplashAd != null) {
           return hyAdXOpenSplashAd.show();
        }
        return false;
    }

}

/*
 * Checks the rewarded video ad: which network plays when the route lists CSJ and KS in a given
 * order, the events each one forwards, the KS portrait and landscape calls, recovery when one
 * network fails, the failure codes, and CSJ download tracking. load() routes slot reward with
 * search id search-5, builds a 1080 by 1920 video, sets the Recorder as its download listener too,
 * and loads it. Unlike banner and image ads, the fill carries no view, and every event reports the
 * route's search id rather than a CSJ code id.
 */
package com.dorlenex.hyadassemblexopensdk.hyadassemblexopenad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dorlenex.hyadassemblexopensdk.AdTestBase;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenAd;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenThirdSdk;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsRewardVideoAd;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class HyAdAssembleXOpenMotivateVideoTest extends AdTestBase {

    private HyAdAssembleXOpenMotivateVideo load(HyAdXOpenThirdSdk... route) {
        HyAdXOpenAd.answerRoute("reward", "search-5", route);
        HyAdAssembleXOpenMotivateVideo video = new HyAdAssembleXOpenMotivateVideo(activity, "reward", 1080, 1920, listener);
        // Set before load, so the CSJ ad's download callbacks reach the Recorder in the download
        // test.
        video.setMotivateDownloadListener(listener);
        video.load();
        return video;
    }

    @Test
    public void csjFirstInServerOrderPlaysAndItsEventsAreForwarded() throws Exception {
        HyAdAssembleXOpenMotivateVideo video = load(csj(), ks());
        TTAd ad = lastCsjAd();
        assertEquals(Collections.singletonList("onAdFill 200 search-5"), listener.events);
        // A rewarded video fills with a null view; show is what plays it.
        assertNull(listener.filled);

        assertTrue(video.show());
        // CSJ playback uses a custom scene named scenes_test.
        assertEquals(TTAdConstant.RitScenes.CUSTOMIZE_SCENES, ad.shownScenes);
        assertEquals("scenes_test", ad.shownScenesName);
        // Bar click maps to onAdClick, video complete to onVideoPlayEnd and close to onAdClose;
        // show has already sent onAdShow and onVideoPlayStart.
        ad.rewardListener.onAdVideoBarClick();
        ad.rewardListener.onVideoComplete();
        ad.rewardListener.onAdClose();
        assertEquals(Arrays.asList("onAdFill 200 search-5", "onAdShow 200 search-5", "onVideoPlayStart 200 search-5",
                "onAdClick 200 search-5", "onVideoPlayEnd 200 search-5", "onAdClose 200 search-5"), listener.events);
        assertEquals(1, server.hits("csj-imp", 1));
        assertEquals(1, server.hits("csj-clk", 1));
    }

    @Test
    public void ksFirstInServerOrderPlaysPortraitOrLandscape() throws Exception {
        HyAdAssembleXOpenMotivateVideo video = load(ks(), csj());
        KsRewardVideoAd ad = lastKsAd();

        // A plain show passes no play config to KS, while showLandscape passes one with landscape
        // on, and a null argument is accepted. Each show counts one KS impression, so ks-imp
        // reaches 2 while csj-imp stays at 0.
        video.show();
        assertNull(ad.playConfig);
        video.showLandscape(null);
        assertTrue(ad.playConfig.showLandscape);
        assertEquals(2, server.hits("ks-imp", 2));
        assertEquals(0, server.hits("csj-imp", 0));
        assertEquals(Arrays.asList("onAdFill 200 search-5", "onAdShow 200 search-5", "onVideoPlayStart 200 search-5",
                "onAdShow 200 search-5", "onVideoPlayStart 200 search-5"), listener.events);
    }

    @Test
    public void fillsWhenTheLastToAnswerFailsAfterAnEarlierLoad() {
        // In each load only one network fails: CSJ fails while KS, listed first, loads; then KS
        // fails while CSJ, listed first, loads. Both loads end in a fill, so a later failure does
        // not cancel an earlier success.
        TTAdNative.errorCode = 2;
        TTAdNative.errorMessage = "csj none";
        load(ks(), csj());
        IAdRequestManager.errorCode = 1;
        IAdRequestManager.errorMessage = "ks none";
        load(csj(), ks());

        assertEquals(Arrays.asList("onAdFill 200 search-5", "onAdFill 200 search-5"), listener.events);
    }

    @Test
    public void anEmptyKsAnswerOrAnUnknownSdkLeavesTheCsjAdToFillAndPlay() {
        // KS answers empty, so the CSJ ad plays; an unknown sdk after CSJ still leaves CSJ to
        // fill; KS empty beside only the unknown entry gives 204 with the fixed empty-ad message.
        IAdRequestManager.noAd = true;
        HyAdAssembleXOpenMotivateVideo video = load(ks(), csj());
        video.show();
        HyAdXOpenThirdSdk other = ks();
        other.sdk = "SDK_OTHER";
        load(csj(), other);
        IAdRequestManager.noAd = true;
        load(ks(), other);

        // Reads the second-last CSJ ad, the one that was shown, because the second load requested
        // another.
        assertEquals(TTAdConstant.RitScenes.CUSTOMIZE_SCENES, TTAdNative.ADS.get(TTAdNative.ADS.size() - 2).shownScenes);
        assertEquals(Arrays.asList("onAdFill 200 search-5", "onAdShow 200 search-5", "onVideoPlayStart 200 search-5",
                "onAdFill 200 search-5", "onAdFailed 204 广告为空"), listener.events);
    }

    @Test
    public void aReloadThatThePlatformFillsShowsThePlatformAd() {
        // A second load that the platform answers replaces the CSJ ad, so show reports search-6.
        HyAdAssembleXOpenMotivateVideo video = load(csj());
        HyAdXOpenAd.answerFill("reward", "search-6");
        video.load();

        assertTrue(video.show());
        assertEquals(Arrays.asList("onAdFill 200 search-5", "onAdFill 200 search-6", "onAdShow 200 search-6"), listener.events);
    }

    @Test
    public void whenBothFailTheLastToAnswerNamesTheFailureAndPortraitHasNothing() {
        // After both networks fail, showPortrait has nothing to play and reports 204 with its own
        // message, not the empty-ad one.
        failNextLoads();
        load(ks(), csj());
        failNextLoads();
        load(csj(), ks()).showPortrait();

        assertEquals(Arrays.asList("onAdFailed 7404 code:2 csj none", "onAdFailed 7405 code:1 ks none",
                "onAdFailed 204 暂无可用激励视频广告，请等待缓存加载或者重新刷新"), listener.events);
    }

    @Test
    public void csjDownloadStartIsReportedOncePerDownload() throws Exception {
        // Two download cycles separated by onIdle. The repeated active call at 60 adds no start
        // report, while the first active call after onIdle adds one, so start, end and install are
        // each reported twice. Every callback except onIdle also reaches the Recorder's events.
        load(csj());
        TTAd ad = lastCsjAd();

        ad.downloadListener.onDownloadActive(100, 10, "app.apk", "App");
        ad.downloadListener.onDownloadActive(100, 60, "app.apk", "App");
        ad.downloadListener.onDownloadFinished(100, "app.apk", "App");
        ad.downloadListener.onInstalled("app.apk", "App");
        ad.downloadListener.onIdle();
        ad.downloadListener.onDownloadActive(100, 20, "app.apk", "App");
        ad.downloadListener.onDownloadFinished(100, "app.apk", "App");
        ad.downloadListener.onInstalled("app.apk", "App");

        assertEquals(2, server.hits("csj-downloadStartUrls", 2));
        assertEquals(2, server.hits("csj-downloadEndUrls", 2));
        assertEquals(2, server.hits("csj-installEndUrls", 2));
        assertEquals(Arrays.asList("onAdFill 200 search-5", "onDownloadActive 10 app.apk", "onDownloadActive 60 app.apk",
                "onDownloadFinished 100 app.apk", "onInstalled app.apk", "onDownloadActive 20 app.apk",
                "onDownloadFinished 100 app.apk", "onInstalled app.apk"), listener.events);
    }
}

package com.dorlenex.hyadassemblexopensdk.hyadassemblexopenad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dorlenex.hyadassemblexopensdk.AdTestBase;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenAd;

import org.junit.Test;

import java.util.Arrays;

public class HyAdAssembleXOpenSplashTest extends AdTestBase {

    /**
     * Shared setup for the routed tests. The server routes splash-csj with search id search-9, and
     * load() runs that route at once, so the CSJ fill has already been reported when this returns;
     * that fill event carries the CSJ code id 887000, not search-9.
     */
    private HyAdAssembleXOpenSplash loadRoutedSplash() {
        HyAdXOpenAd.answerRoute("splash-csj", "search-9", csj(), ks());
        HyAdAssembleXOpenSplash splash = new HyAdAssembleXOpenSplash(activity, "splash-csj", 1080, 1920, listener);
        splash.load();
        return splash;
    }

    @Test
    public void platformFillAndShowReachTheListener() {
        HyAdXOpenAd.answerFill("splash-own", "search-1");
        HyAdAssembleXOpenSplash splash = new HyAdAssembleXOpenSplash(activity, "splash-own", 1080, 1920, listener);
        splash.load();

        assertTrue(splash.show());
        assertEquals(Arrays.asList("onAdFill 200 search-1", "onAdShow 200 search-1"), listener.events);
    }

    @Test
    public void aReloadThatThePlatformFillsShowsThePlatformAd() {
        HyAdAssembleXOpenSplash splash = loadRoutedSplash();
        // answerFill drops the route set above, so the platform fills the second load and show()
        // must present that newer ad rather than the CSJ one; the earlier CSJ fill stays first in
        // the events.
        HyAdXOpenAd.answerFill("splash-csj", "search-2");
        splash.load();

        assertTrue(splash.show());
        assertEquals(Arrays.asList("onAdFill 200 887000", "onAdFill 200 search-2", "onAdShow 200 search-2"), listener.events);
    }

    @Test
    public void csjRouteFillsWithTheCsjViewAndTracksShowAndClick() throws Exception {
        HyAdAssembleXOpenSplash splash = loadRoutedSplash();
        TTAd ad = lastCsjAd();

        // The size given to the wrapper reaches the CSJ slot as its accepted image size, 1080 by
        // 1920.
        assertEquals("887000", ad.slot.codeId);
        assertEquals(1080, ad.slot.imgAcceptedWidth);
        assertEquals(1920, ad.slot.imgAcceptedHeight);
        assertSame(ad.view, listener.filled);
        // The CSJ fill URL is hit once per fill; the checks below do the same for impression and
        // click, and expect ks-fill to stay unhit.
        assertEquals(1, server.hits("csj-fill", 1));
        assertTrue(splash.show());

        // These replay the splash callbacks by hand; each reaches the wrapper's listener with 200
        // and the CSJ code id, in call order.
        ad.splashListener.onAdShow(ad.view, 2);
        ad.splashListener.onAdClicked(ad.view, 2);
        ad.splashListener.onAdSkip();
        ad.splashListener.onAdTimeOver();
        assertEquals(Arrays.asList("onAdFill 200 887000", "onAdShow 200 887000", "onAdClick 200 887000",
                "onAdSkip 200 887000", "onAdTimeOver 200 887000"), listener.events);
        assertEquals(1, server.hits("csj-imp", 1));
        assertEquals(1, server.hits("csj-clk", 1));
        assertEquals(0, server.hits("ks-fill", 0));
    }

    @Test
    public void csjErrorAndEmptyAnswerFail() {
        // The first load fails with the preset error, reported as 7404 with its code and message.
        // That load clears errorMessage, so the second load sees only noAd and reports 204.
        TTAdNative.errorCode = 40001;
        TTAdNative.errorMessage = "no fill";
        loadRoutedSplash();
        TTAdNative.noAd = true;
        loadRoutedSplash();

        assertEquals(Arrays.asList("onAdFailed 7404 code:40001 no fill", "onAdFailed 204 广告为空"), listener.events);
    }

    @Test
    public void downloadAdReportsStartOnceThenEndAndInstall() throws Exception {
        // Interaction type 4 makes the next CSJ ad a download ad, and the wrapper then gives it a
        // download listener.
        TTAdNative.interactionType = 4;
        HyAdAssembleXOpenSplash splash = loadRoutedSplash();
        // Set after load(), it still gets every event, because the download callbacks are played
        // only below.
        splash.setSplashDownloadListener(listener);
        TTAd ad = lastCsjAd();

        ad.downloadListener.onDownloadActive(100, 10, "app.apk", "App");
        ad.downloadListener.onDownloadPaused(100, 10, "app.apk", "App");
        ad.downloadListener.onDownloadActive(100, 50, "app.apk", "App");
        ad.downloadListener.onDownloadFinished(100, "app.apk", "App");
        ad.downloadListener.onInstalled("app.apk", "App");

        // Two onDownloadActive calls with a pause between them hit the download-start URLs only
        // once, while every callback is still forwarded to the listener.
        assertEquals(1, server.hits("csj-downloadStartUrls", 1));
        assertEquals(1, server.hits("csj-downloadEndUrls", 1));
        assertEquals(1, server.hits("csj-installEndUrls", 1));
        assertEquals(Arrays.asList("onAdFill 200 887000", "onDownloadActive 10 app.apk", "onDownloadPaused 10 app.apk",
                "onDownloadActive 50 app.apk", "onDownloadFinished 100 app.apk", "onInstalled app.apk"), listener.events);
    }
}

/*
 * Checks the banner ad over a CSJ express route: the slot sizes, fill after render, tracking
 * reports, a reload that the platform fills, and the failure codes. Each test routes slot
 * banner-csj through answerRoute, builds and loads the banner, and then reads the CSJ ad that the
 * load recorded.
 */
package com.dorlenex.hyadassemblexopensdk.hyadassemblexopenad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dorlenex.hyadassemblexopensdk.AdTestBase;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenAd;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * xxhdpi gives a density of 3, which turns the banner's 1080 by 300 pixels into the 360 by 100
 * checked below.
 */
@Config(qualifiers = "xxhdpi")
public class HyAdAssembleXOpenBannerTest extends AdTestBase {

    private HyAdAssembleXOpenBanner loadRoutedBanner() {
        HyAdXOpenAd.answerRoute("banner-csj", "search-7", csj());
        HyAdAssembleXOpenBanner banner = new HyAdAssembleXOpenBanner(activity, "banner-csj", 1080, 300, listener);
        banner.load();
        return banner;
    }

    @Test
    public void csjExpressBannerFillsAfterRenderAndTracksShowAndClick() throws Exception {
        HyAdAssembleXOpenBanner banner = loadRoutedBanner();
        TTAd ad = lastCsjAd();

        assertEquals("887000", ad.slot.codeId);
        assertEquals(360f, ad.slot.expressViewAcceptedWidth, 0f);
        assertEquals(100f, ad.slot.expressViewAcceptedHeight, 0f);
        // The listener gets the rendered express view itself, and fill reports the CSJ code id
        // 887000 as its search id.
        assertSame(ad.view, listener.filled);
        assertTrue(banner.show());
        // One fill report after load; show adds none.
        assertEquals(1, server.hits("csj-fill", 1));

        ad.expressListener.onAdShow(ad.view, 2);
        ad.expressListener.onAdClicked(ad.view, 2);
        assertEquals(Arrays.asList("onAdFill 200 887000", "onAdShow 200 887000", "onAdClick 200 887000"), listener.events);
        assertEquals(1, server.hits("csj-imp", 1));
        assertEquals(1, server.hits("csj-clk", 1));
    }

    @Test
    public void aReloadThatThePlatformFillsShowsThePlatformAd() {
        // A second load that the platform answers replaces the CSJ ad, so show reports the
        // platform search id search-8, not the CSJ code id.
        HyAdAssembleXOpenBanner banner = loadRoutedBanner();
        HyAdXOpenAd.answerFill("banner-csj", "search-8");
        banner.load();

        assertTrue(banner.show());
        assertEquals(Arrays.asList("onAdFill 200 887000", "onAdFill 200 search-8", "onAdShow 200 search-8"), listener.events);
    }

    @Test
    public void renderFailureAndLoadErrorGive7404() {
        // The render error applies to the first load and the load error to the second; both reach
        // the listener as 7404, with the CSJ code and message folded into the text.
        TTAdNative.renderErrorCode = 107;
        TTAdNative.renderErrorMessage = "render failed";
        loadRoutedBanner();
        TTAdNative.errorCode = 40002;
        TTAdNative.errorMessage = "no ad";
        loadRoutedBanner();

        assertEquals(Arrays.asList("onAdFailed 7404 code:107 render failed", "onAdFailed 7404 code:40002 no ad"), listener.events);
    }
}

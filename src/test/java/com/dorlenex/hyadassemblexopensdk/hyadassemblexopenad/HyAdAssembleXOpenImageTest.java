/*
 * Checks the feed image ad when its route names KS, CSJ or both: which network's view fills,
 * tracking of each network's fill and of KS events, a reload that the platform fills, and the
 * failure codes. load() registers the route under slot feed with search id search-3, then builds
 * the image with fixed constructor arguments and loads it. The order of the route's entries
 * decides which loaded view is offered first.
 */
package com.dorlenex.hyadassemblexopensdk.hyadassemblexopenad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dorlenex.hyadassemblexopensdk.AdTestBase;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenAd;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenThirdSdk;
import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenListener;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFeedAd;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class HyAdAssembleXOpenImageTest extends AdTestBase {

    /**
     * Varargs, so each test sets the route's order.
     */
    private HyAdAssembleXOpenImage load(HyAdXOpenThirdSdk... route) {
        HyAdXOpenAd.answerRoute("feed", "search-3", route);
        HyAdAssembleXOpenImage image = new HyAdAssembleXOpenImage(activity, "feed", 1, 1080, 600, 1080, 600, listener);
        image.load();
        return image;
    }

    @Test
    public void firstViewInServerOrderFillsAndKsEventsAreTracked() throws Exception {
        // KS is listed first, so its view fills even though CSJ also loads; both networks report a
        // fill.
        HyAdAssembleXOpenImage image = load(ks(), csj());
        KsFeedAd ksAd = lastKsAd();

        assertSame(ksAd.view, listener.filled);
        // The image ad turns video sound off on the KS feed ad.
        assertFalse(ksAd.videoSoundEnable);
        assertTrue(image.show());
        assertEquals(1, server.hits("ks-fill", 1));
        assertEquals(1, server.hits("csj-fill", 1));

        ksAd.listener.onAdShow();
        ksAd.listener.onAdClicked();
        // A dislike on the KS ad reaches the app as onAdClose.
        ksAd.listener.onDislikeClicked();
        assertEquals(Arrays.asList("onAdFill 200 search-3", "onAdShow 200 search-3", "onAdClick 200 search-3",
                "onAdClose 200 search-3"), listener.events);
        assertEquals(1, server.hits("ks-imp", 1));
        assertEquals(1, server.hits("ks-clk", 1));
    }

    @Test
    public void loadedKsViewFillsWhenTheCsjRenderFailsLast() {
        // KS is first and the CSJ render fails; the KS view still fills and no failure is
        // reported.
        TTAdNative.renderErrorCode = 107;
        TTAdNative.renderErrorMessage = "render failed";
        load(ks(), csj());

        assertSame(this.<KsFeedAd>lastKsAd().view, listener.filled);
        assertEquals(Collections.singletonList("onAdFill 200 search-3"), listener.events);
    }

    @Test
    public void anEmptyAnswerOrAnUnknownSdkLeavesTheOtherViewToFill() {
        // Four loads in turn: CSJ empty with KS first, KS empty with CSJ first, an unknown sdk
        // name after CSJ, and KS empty beside only the unknown entry. Only the last has no view to
        // offer, so it ends in 204 with the fixed empty-ad message.
        TTAdNative.noAd = true;
        load(ks(), csj());
        assertSame(this.<KsFeedAd>lastKsAd().view, listener.filled);
        IAdRequestManager.noAd = true;
        load(csj(), ks());
        assertSame(lastCsjAd().view, listener.filled);
        HyAdXOpenThirdSdk other = ks();
        other.sdk = "SDK_OTHER";
        load(csj(), other);
        IAdRequestManager.noAd = true;
        load(other, ks());

        assertEquals(Arrays.asList("onAdFill 200 search-3", "onAdFill 200 search-3", "onAdFill 200 search-3",
                "onAdFailed 204 广告为空"), listener.events);
    }

    @Test
    public void aReloadThatThePlatformFillsShowsThePlatformAd() {
        // A second load that the platform answers replaces the CSJ view, so show reports search-4.
        HyAdAssembleXOpenImage image = load(csj());
        HyAdXOpenAd.answerFill("feed", "search-4");
        image.load();

        assertTrue(image.show());
        assertEquals(Arrays.asList("onAdFill 200 search-3", "onAdFill 200 search-4", "onAdShow 200 search-4"), listener.events);
    }

    @Test
    public void whenBothFailTheLastToAnswerNamesTheFailure() {
        // failNextLoads runs before each load. The failure reported comes from the network listed
        // last: 7404 with code 2 for CSJ, 7405 with code 1 for KS.
        failNextLoads();
        load(ks(), csj());
        failNextLoads();
        load(csj(), ks());

        assertEquals(Arrays.asList("onAdFailed 7404 code:2 csj none", "onAdFailed 7405 code:1 ks none"), listener.events);
    }

    @Test
    public void platformFillAndVideoEventReachTheListener() {
        // No route for this slot, so the platform fills it; its listener, cast to
        // HyAdXOpenListener, forwards a video event to the app unchanged.
        HyAdXOpenAd.answerFill("feed-own", "search-4");
        new HyAdAssembleXOpenImage(activity, "feed-own", 1, 1080, 600, 1080, 600, listener).load();
        ((HyAdXOpenListener) lastPlatformAd().listener).onVideoPlayStart(200, "search-4");

        assertEquals(Arrays.asList("onAdFill 200 search-4", "onVideoPlayStart 200 search-4"), listener.events);
    }
}

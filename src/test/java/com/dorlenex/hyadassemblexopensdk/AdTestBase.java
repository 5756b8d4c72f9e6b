/*
 * Shared fixture for the ad tests. Before each test it builds a Robolectric activity, starts the
 * SDK through the four-argument init with log level 4, and opens a fresh TrackingServer, which is
 * stopped after the test. The route entries built by csj() and ks() point every tracking URL at
 * that server, so a test counts reports with server.hits. The static helpers set the error fields
 * on TTAdNative and IAdRequestManager and read the last ad each one recorded.
 */
package com.dorlenex.hyadassemblexopensdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenAd;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenThirdSdk;
import com.kwad.sdk.export.i.IAdRequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;

/**
 * An app's activity with the SDK started, its listener, and a tracking server for the route's
 * URLs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected Activity activity;
    protected TrackingServer server;
    /**
     * JUnit builds a new instance for each test, so each test gets its own Recorder. It is passed
     * as both the ad listener and the download listener.
     */
    protected final Recorder listener = new Recorder();

    @Before
    public void startApp() throws IOException {
        // setup() drives the activity through create, start and resume, so the SDK gets a live
        // activity as its context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HyAdAssembleXOpenSdk.getInstance().init(activity, "media-1", "csj-app", 4);
        // A fresh server per test keeps hit counts from one test out of the next.
        server = new TrackingServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A route entry whose tracking URLs are named after it, such as "csj-fill" or
     * "csj-downloadStartUrls".
     */
    private HyAdXOpenThirdSdk third(String sdk, String slotId, String name) {
        HyAdXOpenThirdSdk thirdSdk = new HyAdXOpenThirdSdk();
        thirdSdk.sdk = sdk;
        thirdSdk.sdkAdslotId = slotId;
        // Each list holds one URL; for name csj the fill URL's path is /csj-fill.
        thirdSdk.fillUrls = server.urls(name + "-fill");
        thirdSdk.impUrls = server.urls(name + "-imp");
        thirdSdk.clkUrls = server.urls(name + "-clk");
        thirdSdk.allUrls = new HashMap<>();
        // Only these three download keys are filled in; the rewarded video download test counts
        // hits on each of them.
        for (String key : new String[]{"downloadStartUrls", "downloadEndUrls", "installEndUrls"}) {
            thirdSdk.allUrls.put(key, server.urls(name + "-" + key));
        }
        return thirdSdk;
    }

    protected HyAdXOpenThirdSdk csj() {
        return third("SDK_CSJ", "887000", "csj");
    }

    protected HyAdXOpenThirdSdk ks() {
        return third("SDK_KS", "5000", "ks");
    }

    /**
     * The next CSJ and KS loads answer with an error.
     */
    protected static void failNextLoads() {
        // Both networks are set to fail. The distinct codes, 1 for KS and 2 for CSJ, let a test
        // tell which network's failure reached the listener.
        IAdRequestManager.errorCode = 1;
        IAdRequestManager.errorMessage = "ks none";
        TTAdNative.errorCode = 2;
        TTAdNative.errorMessage = "csj none";
    }

    protected static TTAd lastCsjAd() {
        // The newest CSJ request is last in ADS; with no request yet the index is -1 and get
        // throws.
        return TTAdNative.ADS.get(TTAdNative.ADS.size() - 1);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T lastKsAd() {
        return (T) IAdRequestManager.ADS.get(IAdRequestManager.ADS.size() - 1);
    }

    protected static HyAdXOpenAd lastPlatformAd() {
        return HyAdXOpenAd.ADS.get(HyAdXOpenAd.ADS.size() - 1);
    }
}

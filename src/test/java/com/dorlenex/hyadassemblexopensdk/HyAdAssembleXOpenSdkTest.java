/*
 * Checks that both init forms and initKsSdk hand their values to the aggregation, TT and KS SDKs.
 * clear() runs before each test and resets all three with null arguments, so one test's config
 * cannot leak into the next; the second test also calls it between its two inits for the same
 * reason. Each assertion reads the static config the SDK classes keep after init.
 */
package com.dorlenex.hyadassemblexopensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorlenex.hyadassemblexopensdk.interfoot.utils.HyAdAssembleXOpenLog;
import com.dorlenex.hyadxopensdk.HyAdXOpenSdk;
import com.kwad.sdk.KsAdSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HyAdAssembleXOpenSdkTest {
    /**
     * The Robolectric application serves as the context; assertSame checks that init keeps this
     * exact object.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clear() {
        HyAdXOpenSdk.getInstance().init(null, null, -1);
        TTAdSdk.init(null, null);
        KsAdSDK.init(null, null);
    }

    @Test
    public void initStartsTheAggregationAndTtSdks() {
        // With level 0 the TT SDK gets debug off and the app name Ad Host, and the log helper
        // falls back to level 3.
        HyAdAssembleXOpenSdk.getInstance().init(app, "media-1", "csj-1", 0);

        assertSame(app, HyAdAssembleXOpenSdk.getContext());
        assertEquals("media-1", HyAdXOpenSdk.getInstance().mediaId);
        assertEquals(0, HyAdXOpenSdk.getInstance().logLevel);
        assertEquals("csj-1", TTAdSdk.config.appId);
        assertEquals("Ad Host", TTAdSdk.config.appName);
        assertFalse(TTAdSdk.config.debug);
        // Debug is below the fallback level and Warn is not, so exactly one entry is logged under
        // the tag.
        HyAdAssembleXOpenLog.Debug("level", "dropped at the fallback level 3");
        HyAdAssembleXOpenLog.Warn("level", "kept");
        assertEquals(1, ShadowLog.getLogsForTag("level").size());

        // init can be repeated: the second call with level 4 rewrites the TT config with debug on.
        HyAdAssembleXOpenSdk.getInstance().init(app, "media-1", "csj-1", 4);
        assertTrue(TTAdSdk.config.debug);
    }

    @Test
    public void initFromConfigStartsOnlyTheSdksWithAnId() {
        HyAdAssembleConfig config = new HyAdAssembleConfig();
        config.setMediaId("media-2");
        config.setCsjAppId("csj-2");
        // An empty KS id counts as no id, so KsAdSDK.config stays null after init.
        config.setKsAppId("");
        config.setAppName("Ks App");
        config.setLogLevel(4);
        config.setShowNotification(true);
        config.setDebug(true);
        HyAdAssembleXOpenSdk.getInstance().init(app, config);
        assertEquals("media-2", HyAdXOpenSdk.getInstance().mediaId);
        assertEquals("csj-2", TTAdSdk.config.appId);
        assertTrue(TTAdSdk.config.debug);
        assertNull(KsAdSDK.config);

        config.setKsAppId("ks-2");
        // Second round: the null media id reaches the aggregation SDK as null, while the KS id now
        // set starts KS with the config's app name, notification flag and debug flag.
        config.setMediaId(null);
        clear();
        HyAdAssembleXOpenSdk.getInstance().init(app, config);
        assertNull(HyAdXOpenSdk.getInstance().mediaId);
        assertEquals("csj-2", TTAdSdk.config.appId);
        assertEquals("ks-2", KsAdSDK.config.appId);
        assertEquals("Ks App", KsAdSDK.config.appName);
        assertTrue(KsAdSDK.config.showNotification);
        assertTrue(KsAdSDK.config.debug);
    }

    @Test
    public void initKsSdkHandsOnItsValues() {
        // initKsSdk works on its own; its arguments are the app id, app name, notification flag
        // and debug flag, in that order, as the assertions map them.
        HyAdAssembleXOpenSdk.getInstance().initKsSdk(app, "ks-3", "Ks Three", false, true);

        assertSame(app, KsAdSDK.context);
        assertEquals("ks-3", KsAdSDK.config.appId);
        assertEquals("Ks Three", KsAdSDK.config.appName);
        assertFalse(KsAdSDK.config.showNotification);
        assertTrue(KsAdSDK.config.debug);
    }
}

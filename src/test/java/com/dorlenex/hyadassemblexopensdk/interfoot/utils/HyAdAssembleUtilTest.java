/*
 * Checks the utility helpers under Robolectric: URL reporting against a local tracking server,
 * level filtering of the log wrapper read back through ShadowLog, dp/px conversion at a fixed
 * density, and the app-name lookup. The density and app-name tests init the SDK singleton with the
 * application before calling the helpers.
 */
package com.dorlenex.hyadassemblexopensdk.interfoot.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Log;

import com.dorlenex.hyadassemblexopensdk.HyAdAssembleXOpenSdk;
import com.dorlenex.hyadassemblexopensdk.TrackingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HyAdAssembleUtilTest {

    @Test
    public void reportSendsOneGetPerUrlPastAFailingOne() throws Exception {
        TrackingServer server = new TrackingServer();
        try {
            // Robolectric runs the test on its main thread, so IsUIThread is true here.
            assertTrue(HyAdAssembleUtil.IsUIThread());
            // A null list is accepted and returns true.
            assertTrue(HyAdAssembleUtil.report(null));
            ArrayList<String> urls = server.urls("imp-1", "imp-2");
            // An unreachable first URL on port 1 must not stop the two later URLs from each being
            // hit once.
            urls.add(0, "http://127.0.0.1:1/unreachable");
            HyAdAssembleUtil.report(urls);

            assertEquals(1, server.hits("imp-1", 1));
            assertEquals(1, server.hits("imp-2", 1));
        } finally {
            server.stop();
        }
    }

    @Test
    public void logKeepsOnlyMessagesAtOrBelowTheLevel() {
        // With the maximum at WarningLevel, Debug is dropped while Warn, Fatal and Notice are
        // kept, as WARN, ERROR and INFO, so Notice counts as at or below WarningLevel.
        HyAdAssembleXOpenLog.setMaxLogLevel(HyAdAssembleXOpenLog.WarningLevel);
        HyAdAssembleXOpenLog.Debug("at3", "d");
        HyAdAssembleXOpenLog.Warn("at3", "w");
        HyAdAssembleXOpenLog.Fatal("at3", "f");
        HyAdAssembleXOpenLog.Notice("at3", "n");
        // A maximum of 0 drops even Notice and Fatal.
        HyAdAssembleXOpenLog.setMaxLogLevel(0);
        HyAdAssembleXOpenLog.Notice("at0", "n");
        HyAdAssembleXOpenLog.Fatal("at0", "f");

        ArrayList<Integer> kept = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("at3")) {
            kept.add(item.type);
        }
        assertEquals(Arrays.asList(Log.WARN, Log.ERROR, Log.INFO), kept);
        assertEquals(0, ShadowLog.getLogsForTag("at0").size());
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void dipAndPxRoundToNearest() {
        HyAdAssembleXOpenSdk.getInstance().init(RuntimeEnvironment.getApplication(), "media", "csj", 3);

        // At 440dpi the density is 2.75. So 10 dp is 27.5 px, rounded to 28; 28 px is 10.18 dp,
        // giving 10; and 301 px is 109.45 dp, giving 109.
        assertEquals(28, HyAdAssembleUtil.dip2px(10));
        assertEquals(10, HyAdAssembleUtil.px2dip(28));
        assertEquals(109, HyAdAssembleUtil.px2dip(301));
    }

    @Test
    public void aLiteralAppLabelGivesNoAppName() {
        Application app = RuntimeEnvironment.getApplication();
        // With labelRes cleared, the label is only a literal string, and getAppName then gives
        // null rather than that text.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.labelRes = 0;
        HyAdAssembleXOpenSdk.getInstance().init(app, "media", "csj", 3);

        assertNull(HyAdAssembleUtil.getAppName());
    }
}

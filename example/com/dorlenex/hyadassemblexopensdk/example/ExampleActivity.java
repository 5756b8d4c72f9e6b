/*
 * Starts the aggregation SDK from a config, registers a route answer for one splash slot, then
 * builds a splash ad, loads it and asks it to show. Each listener event is logged under TAG. The
 * FrameLayout is set as content first, so onAdFill has a place to attach the filled view. init
 * runs before the splash is built, and the route answer is registered before load, the same order
 * the ad tests use.
 */
package com.dorlenex.hyadassemblexopensdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.dorlenex.hyadassemblexopensdk.HyAdAssembleConfig;
import com.dorlenex.hyadassemblexopensdk.HyAdAssembleXOpenSdk;
import com.dorlenex.hyadassemblexopensdk.hyadassemblexopenad.HyAdAssembleXOpenSplash;
import com.dorlenex.hyadassemblexopensdk.interfoot.HyAdAssembleXOpenSplashListener;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenAd;
import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenThirdSdk;

/**
 * What an app does: starts the SDK, then loads a splash ad and puts it on screen.
 */
public class ExampleActivity extends Activity {
    /**
     * Public so SplashExample can pick out the log lines written under this tag.
     */
    public static final String TAG = "Example";
    private static final String SPLASH_SLOT = "splash-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout container = new FrameLayout(this);
        setContentView(container);

        // Only the media id, CSJ app id and log level are set; the KS app id stays null, so init
        // starts no KS SDK.
        HyAdAssembleConfig config = new HyAdAssembleConfig();
        config.setMediaId("media-1");
        config.setCsjAppId("5000001");
        config.setLogLevel(4);
        HyAdAssembleXOpenSdk.getInstance().init(this, config);

        // The stand-in aggregation server routes the splash slot to the CSJ code id 887000001.
        HyAdXOpenThirdSdk csj = new HyAdXOpenThirdSdk();
        csj.sdk = "SDK_CSJ";
        csj.sdkAdslotId = "887000001";
        HyAdXOpenAd.answerRoute(SPLASH_SLOT, "search-1", csj);

        // The listener captures container; onAdFill is the only callback that changes the screen,
        // the others only log.
        HyAdAssembleXOpenSplash splash = new HyAdAssembleXOpenSplash(this, SPLASH_SLOT, 1080, 1920, new HyAdAssembleXOpenSplashListener() {
            @Override
            public void onAdFill(int code, String searchId, View view) {
                Log.i(TAG, "onAdFill code=" + code + " searchId=" + searchId);
                container.addView(view);
            }

            @Override
            public void onAdShow(int code, String searchId) {
                Log.i(TAG, "onAdShow code=" + code + " searchId=" + searchId);
            }

            @Override
            public void onAdClick(int code, String searchId) {
                Log.i(TAG, "onAdClick code=" + code + " searchId=" + searchId);
            }

            @Override
            public void onAdSkip(int code, String searchId) {
                Log.i(TAG, "onAdSkip code=" + code + " searchId=" + searchId);
            }

            @Override
            public void onAdFailed(int code, String message) {
                Log.i(TAG, "onAdFailed code=" + code + " message=" + message);
            }

            @Override
            public void onAdTimeOver(int code, String searchId) {
                Log.i(TAG, "onAdTimeOver code=" + code + " searchId=" + searchId);
            }
        });
        splash.load();
        // show() is called straight after load(), and its boolean result is only logged, so a
        // false result is visible only in the log.
        Log.i(TAG, "show() returned " + splash.show());
    }
}

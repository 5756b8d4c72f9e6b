// Stand-in for the aggregation ad SDK: a splash ad; HyAdXOpenAd does its work.
package com.dorlenex.hyadxopensdk.hyadxopenad;

import android.app.Activity;

import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenSplashListener;

public class HyAdXOpenSplashAd extends HyAdXOpenAd {
    public HyAdXOpenSplashAd(Activity activity, String adslot, int width, int height, HyAdXOpenSplashListener listener) {
        super(activity, adslot, listener);
    }
}

// Stand-in for the aggregation ad SDK: a banner ad; HyAdXOpenAd does its work.
package com.dorlenex.hyadxopensdk.hyadxopenad;

import android.app.Activity;

import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenBannerListener;

public class HyAdXOpenBannerAd extends HyAdXOpenAd {
    public HyAdXOpenBannerAd(Activity activity, String adslot, int width, int height, HyAdXOpenBannerListener listener) {
        super(activity, adslot, listener);
    }
}

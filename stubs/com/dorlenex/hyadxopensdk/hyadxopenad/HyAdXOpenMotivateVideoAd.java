// Stand-in for the aggregation ad SDK: a rewarded-video ad; HyAdXOpenAd does its work.
package com.dorlenex.hyadxopensdk.hyadxopenad;

import android.app.Activity;

import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenListener;

public class HyAdXOpenMotivateVideoAd extends HyAdXOpenAd {
    public HyAdXOpenMotivateVideoAd(Activity activity, String codeId, HyAdXOpenListener listener) {
        super(activity, codeId, listener);
    }
}

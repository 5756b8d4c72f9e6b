// Stand-in for the aggregation ad SDK: an image (feed) ad; HyAdXOpenAd does its work.
package com.dorlenex.hyadxopensdk.hyadxopenad;

import android.app.Activity;

import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenListener;

public class HyAdXOpenImageAd extends HyAdXOpenAd {
    public HyAdXOpenImageAd(Activity activity, String zone, int loadSeq, int width, int height, int adWidth, int adHeight, HyAdXOpenListener listener) {
        super(activity, zone, listener);
    }
}

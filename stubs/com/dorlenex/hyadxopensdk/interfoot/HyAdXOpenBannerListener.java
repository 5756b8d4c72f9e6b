// Stand-in for the aggregation ad SDK: a banner ad's events.
package com.dorlenex.hyadxopensdk.interfoot;

public interface HyAdXOpenBannerListener extends HyAdXOpenAdListener {
    void onAdClose(int code, String searchId);
}

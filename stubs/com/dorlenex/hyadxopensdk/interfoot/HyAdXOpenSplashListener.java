// Stand-in for the aggregation ad SDK: a splash ad's events.
package com.dorlenex.hyadxopensdk.interfoot;

public interface HyAdXOpenSplashListener extends HyAdXOpenAdListener {
    void onAdSkip(int code, String searchId);

    void onAdTimeOver(int code, String searchId);
}

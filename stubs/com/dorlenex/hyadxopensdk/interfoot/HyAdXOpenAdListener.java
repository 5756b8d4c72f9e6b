// Stand-in for the aggregation ad SDK: the events that HyAdXOpenAd reports to every kind of ad.
package com.dorlenex.hyadxopensdk.interfoot;

import android.view.View;

public interface HyAdXOpenAdListener {
    void onAdFill(int code, String searchId, View view);

    void onAdShow(int code, String searchId);

    void onAdClick(int code, String searchId);

    void onAdFailed(int code, String message);
}

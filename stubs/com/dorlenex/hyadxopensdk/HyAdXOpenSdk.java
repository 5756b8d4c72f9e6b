// Stand-in for the aggregation ad SDK (com.dorlenex.hyadxopensdk), which no registry serves. It
// keeps what it was started with; HyAdXOpenAd plays its server.
package com.dorlenex.hyadxopensdk;

import android.content.Context;

public class HyAdXOpenSdk {
    private static final HyAdXOpenSdk INSTANCE = new HyAdXOpenSdk();
    public Context context;
    public String mediaId;
    public int logLevel;

    public static HyAdXOpenSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mediaId, int logLevel) {
        this.context = context;
        this.mediaId = mediaId;
        this.logLevel = logLevel;
    }
}

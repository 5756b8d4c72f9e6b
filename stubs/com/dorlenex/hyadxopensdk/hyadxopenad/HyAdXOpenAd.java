// Stand-in for the aggregation ad SDK's ads and their server, which no registry serves. A test or
// the example sets the server's answer for a slot beforehand; load() answers at once on the
// caller's thread. Every ad made is kept in ADS, newest last, so a test can play its later events
// on the listener it was given.
package com.dorlenex.hyadxopensdk.hyadxopenad;

import android.app.Activity;
import android.view.View;

import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenAdListener;
import com.dorlenex.hyadxopensdk.interfoot.HyAdXOpenMultiThirdSdkCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class HyAdXOpenAd {
    public static final ArrayList<HyAdXOpenAd> ADS = new ArrayList<>();
    private static final HashMap<String, String> SEARCH_IDS = new HashMap<>();
    private static final HashMap<String, ArrayList<HyAdXOpenThirdSdk>> ROUTES = new HashMap<>();

    public final Activity activity;
    public final String slot;
    public final HyAdXOpenAdListener listener;
    private HyAdXOpenMultiThirdSdkCallback multiThirdSdkCallback;
    private String filledSearchId;

    HyAdXOpenAd(Activity activity, String slot, HyAdXOpenAdListener listener) {
        this.activity = activity;
        this.slot = slot;
        this.listener = listener;
        ADS.add(this);
    }

    /** The server fills the slot itself. */
    public static void answerFill(String slot, String searchId) {
        SEARCH_IDS.put(slot, searchId);
        ROUTES.remove(slot);
    }

    /** The server routes the slot to these third-party SDKs, in this order. */
    public static void answerRoute(String slot, String searchId, HyAdXOpenThirdSdk... sdks) {
        SEARCH_IDS.put(slot, searchId);
        ROUTES.put(slot, new ArrayList<>(Arrays.asList(sdks)));
    }

    public void setHyAdXOpenMultiThirdSdkCallback(HyAdXOpenMultiThirdSdkCallback callback) {
        multiThirdSdkCallback = callback;
    }

    public void load() {
        String searchId = SEARCH_IDS.get(slot);
        ArrayList<HyAdXOpenThirdSdk> route = ROUTES.get(slot);
        if (searchId == null) {
            listener.onAdFailed(204, "no ad for slot " + slot);
        } else if (route != null) {
            multiThirdSdkCallback.needRequestMultiSdk(route.size(), searchId, route, "");
        } else {
            filledSearchId = searchId;
            listener.onAdFill(200, searchId, new View(activity));
        }
    }

    public boolean show() {
        if (filledSearchId == null) {
            return false;
        }
        listener.onAdShow(200, filledSearchId);
        return true;
    }
}

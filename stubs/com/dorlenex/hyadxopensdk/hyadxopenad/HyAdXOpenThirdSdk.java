// Stand-in for the aggregation ad SDK: one entry of a server route, in the server's order.
package com.dorlenex.hyadxopensdk.hyadxopenad;

import java.util.ArrayList;
import java.util.HashMap;

public class HyAdXOpenThirdSdk {
    /** "SDK_CSJ" or "SDK_KS". */
    public String sdk;
    /** The slot id on that SDK. */
    public String sdkAdslotId;
    public ArrayList<String> fillUrls;
    public ArrayList<String> impUrls;
    public ArrayList<String> clkUrls;
    /** Further tracking URLs by event, such as "downloadStartUrls". */
    public HashMap<String, ArrayList<String>> allUrls;
}

// Stand-in for the aggregation ad SDK: called when the server routes a slot to third-party SDKs.
package com.dorlenex.hyadxopensdk.interfoot;

import com.dorlenex.hyadxopensdk.hyadxopenad.HyAdXOpenThirdSdk;

import java.util.ArrayList;

public interface HyAdXOpenMultiThirdSdkCallback {
    void needRequestMultiSdk(int sdkNum, String searchId, ArrayList<HyAdXOpenThirdSdk> thirdSdks, String extendParams);
}

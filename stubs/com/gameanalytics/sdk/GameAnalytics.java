// Stand-in for the GameAnalytics SDK, an analytics service that no registry serves: each ad event
// is written as one line to the Android log under the tag GameAnalytics.
package com.gameanalytics.sdk;

import android.util.Log;

public class GameAnalytics {

    public static void addAdEvent(GAAdAction adAction, GAAdType adType, String adSdkName, String adPlacement) {
        Log.i("GameAnalytics", adAction + " " + adType + " " + adSdkName + " " + adPlacement);
    }
}

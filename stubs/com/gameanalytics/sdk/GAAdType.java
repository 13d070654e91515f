// Stand-in for the GameAnalytics SDK's ad types, which no registry serves.
package com.gameanalytics.sdk;

public enum GAAdType {
    Interstitial, RewardedVideo
}

/*
 * Hands out two fixed ad unit ID strings through static getters, one for interstitials and one for
 * rewarded videos; RewardVideoExecutorTest expects the rewarded one in every rewarded callback.
 */
package com.fenrerix.NativeInterface.Ads.Mopub;

/**
 * The MoPub ad unit IDs of the game.
 */
public class MopubAds {

    private static final String INTERSTITIAL_AD_UNIT_ID   = "fenrerix-interstitial";
    private static final String REWARDED_VIDEO_AD_UNIT_ID = "fenrerix-rewarded-video";

    public static String getInterstitialAdUnitID() {
        return INTERSTITIAL_AD_UNIT_ID;
    }

    public static String getMopubRewardedVideoAdUnitID() {
        return REWARDED_VIDEO_AD_UNIT_ID;
    }
}

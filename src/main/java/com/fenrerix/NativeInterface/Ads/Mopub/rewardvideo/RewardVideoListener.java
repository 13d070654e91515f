/*
 * Receives MoPub rewarded video callbacks and logs clicks, loads and starts to GameAnalytics. It
 * forwards every event to native game code through the static native methods, called directly on
 * the callback's thread. Callbacks that end a load or a playback clear the executor's isLoading
 * flag, and closing a video requests the next one at once. The completion callback joins the set
 * of ad unit IDs into one comma-separated string for the native side.
 */
package com.fenrerix.NativeInterface.Ads.Mopub.rewardvideo;

import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Iterator;
import java.util.Set;

class RewardVideoListener implements MoPubRewardedVideoListener {

    private final RewardVideoExecutor executor;

    RewardVideoListener(RewardVideoExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onRewardedVideoClicked(final String adUnitId) {

        GameAnalytics.addAdEvent(GAAdAction.Clicked, GAAdType.RewardedVideo, "Mopub", adUnitId);

        nativeOnRewardedVideoClicked(adUnitId);

        // Cleared on click too, so a flag left set cannot block later loads.
        executor.isLoading = false;

    }

    @Override
    public void onRewardedVideoClosed(final String adUnitId) {

        nativeOnRewardedVideoClosed(adUnitId);

        // The flag must be cleared before the reload, since loadAdNoneRunOnUIThread refuses while
        // it is set.
        executor.isLoading = false;
        executor.loadAdNoneRunOnUIThread();

    }

    @Override
    public void onRewardedVideoCompleted(final Set<String> adUnitIds, final MoPubReward reward) {

        // Joins the IDs in the set's iteration order: IDs a and b give "a,b", a single ID gives no
        // comma, and an empty set gives an empty string.
        String ids = "";

        Iterator iterID = adUnitIds.iterator();
        while (iterID.hasNext()) {
            ids+= iterID.next().toString();

            // The comma is added only when another ID follows, so the result has no trailing
            // separator.
            if ( iterID.hasNext()) {
                ids+=",";
            }
        }

        // The reward label and amount come from the SDK's reward object; isLoading is left
        // unchanged here.
        nativeOnRewardedVideoCompleted(ids,reward.getLabel(), reward.getAmount());


    }

    @Override
    public void onRewardedVideoLoadFailure(final String adUnitId, final MoPubErrorCode code) {

        // Forwarded with the integer code and its string form; no analytics event is recorded for
        // this case.
        nativeOnRewardedVideoLoadFailure(adUnitId, code.getIntCode(), code.toString());

        // Clearing the flag lets loadAd try again after the failure.
        executor.isLoading = false;

    }

    @Override
    public void onRewardedVideoLoadSuccess(final String adUnitId) {

        GameAnalytics.addAdEvent(GAAdAction.Loaded, GAAdType.RewardedVideo, "Mopub", adUnitId);

        nativeOnRewardedVideoLoadSuccess(adUnitId);

        executor.isLoading = false;


    }

    @Override
    public void onRewardedVideoPlaybackError(final String adUnitId, final MoPubErrorCode code) {

        nativeOnRewardedVideoPlaybackError(adUnitId, code.getIntCode(),code.toString());

        // A playback error also clears the flag, so the game can request another video.
        executor.isLoading = false;

    }

    @Override
    public void onRewardedVideoStarted(final String adUnitId) {

        GameAnalytics.addAdEvent(GAAdAction.Show, GAAdType.RewardedVideo, "Mopub", adUnitId);

        nativeOnRewardedVideoStarted(adUnitId);

        executor.isLoading = false;
    }

    /**
     * Implemented in native code, which must be loaded before any callback fires or the call
     * throws UnsatisfiedLinkError.
     */
    public static native void nativeOnRewardedVideoClicked (String adUnitID);

    public static native void nativeOnRewardedVideoClosed (String adUnitID);

    public static native void nativeOnRewardedVideoCompleted (String adUnitIDs , String name, int amount);

    public static native void nativeOnRewardedVideoLoadFailure (String adUnitID, int error ,String description);

    public static native void nativeOnRewardedVideoLoadSuccess (String adUnitID);

    public static native void nativeOnRewardedVideoPlaybackError (String adUnitID, int error ,String description);

    public static native void nativeOnRewardedVideoStarted (String adUnitID);
}

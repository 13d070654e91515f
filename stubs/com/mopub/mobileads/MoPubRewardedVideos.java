// Stand-in for the MoPub SDK's rewarded videos, an ad service that no registry serves. A load
// always succeeds and keeps a video ready for its ad unit until it is shown; showing it tells
// started, completed with a reward, then closed.
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {

    private static final Set<String> readyAdUnitIds = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener videoListener) {
        listener = videoListener;
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return readyAdUnitIds.contains(adUnitId);
    }

    /**
     * Success is reported synchronously inside this call, while MoPub's SDK loads over the network
     * and reports later.
     */
    public static void loadRewardedVideo(String adUnitId) {
        readyAdUnitIds.add(adUnitId);
        listener.onRewardedVideoLoadSuccess(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!readyAdUnitIds.remove(adUnitId)) {
            listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
            return;
        }
        listener.onRewardedVideoStarted(adUnitId);
        listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward("coins", 10));
        listener.onRewardedVideoClosed(adUnitId);
    }
}

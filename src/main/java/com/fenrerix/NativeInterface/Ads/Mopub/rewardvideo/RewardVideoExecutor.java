/*
 * Drives MoPub rewarded videos for the game. The constructor registers a RewardVideoListener
 * through the static SDK setter. loadAd posts a logged load request to the UI thread unless one is
 * pending or a video is already available. showAd plays an available video on the UI thread. Every
 * SDK call reads the ad unit from MopubAds again; the cached adUnitID is used only in analytics
 * events.
 */
package com.fenrerix.NativeInterface.Ads.Mopub.rewardvideo;

import android.app.Activity;

import com.fenrerix.NativeInterface.Ads.Mopub.MopubAds;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.mopub.mobileads.MoPubRewardedVideos;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RewardVideoExecutor {


    private Cocos2dxActivity mActivity = null;
    private String adUnitID = "";
    /**
     * Public so RewardVideoListener can clear it when a load or playback ends.
     */
    public boolean isLoading = false;
    private RewardVideoListener mListener = null;

    public RewardVideoExecutor(Activity activity) {
        mActivity = (Cocos2dxActivity) activity;


        mListener = new RewardVideoListener(this);

        MoPubRewardedVideos.setRewardedVideoListener(mListener);

        adUnitID = MopubAds.getMopubRewardedVideoAdUnitID();
    }

    public Cocos2dxActivity getActivity() {
        return mActivity;
    }

    public boolean isReady() {
        return MoPubRewardedVideos.hasRewardedVideo(MopubAds.getMopubRewardedVideoAdUnitID());
    }


    public void loadAd() {
        // Skips the request both while a load is pending and when a video is already available.
        if (!isLoading && !isReady()) {
            isLoading = true;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    GameAnalytics.addAdEvent(GAAdAction.Request, GAAdType.RewardedVideo, "Mopub", adUnitID);
                    MoPubRewardedVideos.loadRewardedVideo(MopubAds.getMopubRewardedVideoAdUnitID());
                }
            });

        }
    }

    /**
     * Same checks as loadAd but runs on the calling thread; RewardVideoListener uses it to reload
     * after a video closes.
     */
    public void loadAdNoneRunOnUIThread() {
        if (!isLoading && !isReady()) {
            isLoading = true;

            GameAnalytics.addAdEvent(GAAdAction.Request, GAAdType.RewardedVideo, "Mopub", adUnitID);

            MoPubRewardedVideos.loadRewardedVideo(MopubAds.getMopubRewardedVideoAdUnitID());
        }
    }

    public void showAd() {
        // Readiness is checked on the calling thread before posting, so nothing is queued when no
        // video is available.
        if (isReady()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    MoPubRewardedVideos.showRewardedVideo(MopubAds.getMopubRewardedVideoAdUnitID());
                }
            });

        }
    }


}

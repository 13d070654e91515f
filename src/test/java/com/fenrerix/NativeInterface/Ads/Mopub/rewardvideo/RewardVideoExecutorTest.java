/*
 * Checks the rewarded-video executor and listener. MoPubRewardedVideos keeps its ready ad units in
 * a static set that lasts for the whole test run, so a test may start with a video already ready.
 * startApp launches the app and then clears native calls and the log, so each test sees only its
 * own events. Every callback carries the ad unit ID, which is the string MopubAds returns for
 * rewarded videos.
 */
package com.fenrerix.NativeInterface.Ads.Mopub.rewardvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrerix.NativeInterface.AppActivity;
import com.fenrerix.NativeInterface.GameSide;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameSide.Interstitial.class, GameSide.RewardedVideo.class})
public class RewardVideoExecutorTest {

    private static final String ID = "fenrerix-rewarded-video";

    private RewardVideoExecutor startApp() {
        GameSide.startApp();
        GameSide.calls.clear();
        ShadowLog.clear();
        return AppActivity.rewardVideoExecutor;
    }

    @Test
    public void startLoadsAVideoAndLoadAdSkipsWhileOneIsReady() throws Exception {
        // The SDK stand-in keeps its videos for the whole test run: start from none.
        Field ready = MoPubRewardedVideos.class.getDeclaredField("readyAdUnitIds");
        ready.setAccessible(true);
        ((Set<?>) ready.get(null)).clear();

        // With no video ready, the launch must request one. The success is at index 1 because
        // onCreate loads the interstitial first, and its InterstitialLoaded comes first.
        GameSide.startApp();

        assertEquals("RewardedVideoLoadSuccess " + ID, GameSide.calls.get(1));
        // containsAll is used because the interstitial's events share the same log.
        assertTrue(GameSide.adEvents().containsAll(Arrays.asList("Request RewardedVideo", "Loaded RewardedVideo")));

        ShadowLog.clear();
        // A video is now ready, so loadAd returns without even logging a Request.
        AppActivity.rewardVideoExecutor.loadAd();
        assertEquals(0, GameSide.adEvents().size());
    }

    @Test
    public void showAdPlaysTheVideoAndReloadsOnClose() {
        // Showing plays the whole sequence synchronously: started, completed with 10 coins, then
        // closed. The close starts a reload, so LoadSuccess is the last call, and the last two ad
        // events are Request and Loaded.
        startApp().showAd();

        assertEquals(Arrays.asList("RewardedVideoStarted " + ID, "RewardedVideoCompleted " + ID + " coins 10",
                "RewardedVideoClosed " + ID, "RewardedVideoLoadSuccess " + ID), GameSide.calls);
        assertEquals(Arrays.asList("Show RewardedVideo", "Request RewardedVideo", "Loaded RewardedVideo"), GameSide.adEvents());
    }

    @Test
    public void completedVideoJoinsItsAdUnitIds() {
        RewardVideoListener listener = new RewardVideoListener(startApp());

        // The listener joins the ad unit IDs with commas in set order; a LinkedHashSet keeps a
        // before b, so the expected string is fixed.
        listener.onRewardedVideoCompleted(new LinkedHashSet<>(Arrays.asList("a", "b")), new MoPubReward("gems", 3));

        assertEquals(Arrays.asList("RewardedVideoCompleted a,b gems 3"), GameSide.calls);
    }

    @Test
    public void loadFailureAndPlaybackErrorAreReportedAndClearLoading() {
        RewardVideoExecutor executor = startApp();
        RewardVideoListener listener = new RewardVideoListener(executor);

        // Neither failure happens on its own here, so isLoading is forced true before each failure
        // to show that the failure clears it.
        executor.isLoading = true;
        listener.onRewardedVideoLoadFailure(ID, MoPubErrorCode.NETWORK_TIMEOUT);
        assertFalse(executor.isLoading);

        executor.isLoading = true;
        listener.onRewardedVideoPlaybackError(ID, MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
        assertFalse(executor.isLoading);

        // Each failure passes its error number and its message. Unlike the interstitial's
        // FailedShow, neither failure logs an ad event.
        assertEquals(Arrays.asList("RewardedVideoLoadFailure " + ID + " 2 The ad server did not answer in time.",
                "RewardedVideoPlaybackError " + ID + " 3 The video could not be played."), GameSide.calls);
        assertEquals(0, GameSide.adEvents().size());
    }

    @Test
    public void clickIsReported() {
        // A click is both logged as an ad event and passed to native code with its ad unit ID.
        new RewardVideoListener(startApp()).onRewardedVideoClicked(ID);

        assertEquals(Arrays.asList("Clicked RewardedVideo"), GameSide.adEvents());
        assertEquals(Arrays.asList("RewardedVideoClicked " + ID), GameSide.calls);
    }
}

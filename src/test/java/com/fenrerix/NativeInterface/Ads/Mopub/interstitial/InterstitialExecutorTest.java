/*
 * Checks the interstitial executor and its listener. Each test launches the app, which already
 * loads and reports one ad, then clears the recorded native calls and the log so that only its own
 * events count. Ad events are read back from GameAnalytics log lines, and native callbacks are
 * read from GameSide's shadows. The tests cover the load guard for calls from another thread, show
 * and reload, a failed load, a click, and prepareAd after destroy.
 */
package com.fenrerix.NativeInterface.Ads.Mopub.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrerix.NativeInterface.AppActivity;
import com.fenrerix.NativeInterface.GameSide;
import com.mopub.mobileads.MoPubErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameSide.Interstitial.class, GameSide.RewardedVideo.class})
public class InterstitialExecutorTest {

    private ActivityController<AppActivity> app;
    private InterstitialExecutor executor;

    @Before
    public void startApp() {
        app = GameSide.startApp();
        executor = AppActivity.interstitialExecutor;
        // Drops the InterstitialLoaded left by the launch load, so each assertion below sees only
        // the calls this test causes.
        GameSide.calls.clear();
        ShadowLog.clear();
    }

    @Test
    public void loadAdFromTheGameThreadLoadsOnceWhileInFlight() throws InterruptedException {
        // Both calls come from a thread other than main. The load itself waits for the main
        // looper, so isLoading is still true after join, and the second call must be skipped for
        // only one Request to appear below.
        Thread game = new Thread(() -> {
            executor.loadAd();
            executor.loadAd();
        });
        game.start();
        game.join();
        assertTrue(executor.isLoading);

        // Running the posted work performs the single load, whose listener callback reports it to
        // native code and clears isLoading.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Request Interstitial", "Loaded Interstitial"), GameSide.adEvents());
        assertEquals(Arrays.asList("InterstitialLoaded"), GameSide.calls);
        assertFalse(executor.isLoading);
    }

    @Test
    public void showAdShowsTheReadyAdAndReloadsOnDismiss() {
        // The launch load left an ad ready, so it shows at once and reports shown and then
        // dismissed. The dismissal starts a new request before notifying native code, which is why
        // InterstitialLoaded comes before InterstitialDismissed.
        executor.showAd();

        assertEquals(Arrays.asList("Show Interstitial", "Request Interstitial", "Loaded Interstitial"), GameSide.adEvents());
        assertEquals(Arrays.asList("InterstitialShown", "InterstitialLoaded", "InterstitialDismissed"), GameSide.calls);
        assertTrue(executor.isReady());
    }

    @Test
    public void failedLoadIsReportedAndTheNextLoadRetries() {
        // A load in flight is forced by hand, because the interstitial's load here never fails on
        // its own.
        executor.isLoading = true;
        new InterstitialListener(executor).onInterstitialFailed(null, MoPubErrorCode.NO_FILL);

        // A failed load is logged as FailedShow, and native code gets NO_FILL's code 1 with its
        // message.
        assertEquals(Arrays.asList("FailedShow Interstitial"), GameSide.adEvents());
        assertEquals(Arrays.asList("InterstitialFailed 1 No ad to show."), GameSide.calls);

        // The failure cleared isLoading, so this load goes through and adds a second native call.
        executor.loadAd();
        assertEquals("InterstitialLoaded", GameSide.calls.get(1));
    }

    @Test
    public void clickIsReported() {
        new InterstitialListener(executor).onInterstitialClicked(null);

        assertEquals(Arrays.asList("Clicked Interstitial"), GameSide.adEvents());
        assertEquals(Arrays.asList("InterstitialClicked"), GameSide.calls);
    }

    @Test
    public void destroyReleasesTheAdAndPrepareAdMakesANewOne() {
        // Destroying the activity destroys the interstitial. After that, loadAd logs nothing at
        // all, not even a Request.
        app.pause().stop().destroy();
        assertFalse(executor.isReady());
        executor.loadAd();
        assertEquals(0, GameSide.adEvents().size());

        // prepareAd makes a fresh ad that is not ready until it is loaded, and after it loading
        // works again.
        executor.prepareAd();
        assertFalse(executor.isReady());
        executor.loadAd();
        assertTrue(executor.isReady());
    }
}

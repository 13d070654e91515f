/*
 * Launches the app through the package's launcher intent, as Android does, and checks what
 * onCreate left behind: both executors hold a ready ad, the interstitial executor is bound to this
 * activity, and the interstitial load reached native code.
 */
package com.fenrerix.NativeInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameSide.Interstitial.class, GameSide.RewardedVideo.class})
public class AppActivityTest {

    @Test
    public void launcherStartsTheAppAndItsFirstLoads() {
        AppActivity activity = GameSide.startApp().get();

        // This confirms the launch went through the manifest's launcher entry rather than a bare
        // intent.
        assertTrue(activity.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(AppActivity.interstitialExecutor.isReady());
        assertTrue(AppActivity.rewardVideoExecutor.isReady());
        assertEquals(activity, AppActivity.interstitialExecutor.getActivity());
        assertTrue(GameSide.calls.contains("InterstitialLoaded"));
    }
}

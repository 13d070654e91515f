/*
 * Prints a marker before each step, so the native lines that GameSide prints fall under the step
 * that caused them. Readiness is printed just before each show, and both shows reload on close, so
 * the run ends with a fresh ad of each kind requested.
 */
package com.fenrerix.NativeInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An example run, not a test: it launches the app as Android does and, as the game would, shows one
 * interstitial and one rewarded video; GameSide prints each native callback that comes back.
 * Run it with: mvn -q test -Dtest=AppExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameSide.Interstitial.class, GameSide.RewardedVideo.class})
public class AppExample {

    @Test
    public void run() {
        System.out.println("== start the app");
        GameSide.startApp();

        System.out.println("== show an interstitial, ready: " + AppActivity.interstitialExecutor.isReady());
        AppActivity.interstitialExecutor.showAd();

        System.out.println("== show a rewarded video, ready: " + AppActivity.rewardVideoExecutor.isReady());
        AppActivity.rewardVideoExecutor.showAd();
    }
}

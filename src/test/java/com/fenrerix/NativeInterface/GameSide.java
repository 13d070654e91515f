/*
 * Swaps the native methods of both listeners for Robolectric shadows, so each callback that would
 * cross into C++ is printed and appended to the shared calls list instead. adEvents rebuilds the
 * logged ad events by trimming the GameAnalytics log lines. startApp is the single launch path
 * that every test and the example use.
 */
package com.fenrerix.NativeInterface;

import android.content.Context;
import android.content.Intent;

import com.fenrerix.NativeInterface.Ads.Mopub.interstitial.InterstitialListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's C++ side: shadows of the two listeners record (and print) each native
 * callback, and startApp launches the app as Android does.
 */
public class GameSide {

    /**
     * This list is static, so it is shared by every test in the JVM, and its order is the order in
     * which native callbacks fired. Only startApp and the tests clear it.
     */
    public static final List<String> calls = new ArrayList<>();

    static void call(String call) {
        System.out.println("native " + call);
        calls.add(call);
    }

    /** The ad events logged to GameAnalytics, such as "Request Interstitial". */
    public static List<String> adEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameAnalytics")) {
            // Removes " Mopub " and everything after it, so a line of Request, Interstitial, Mopub
            // and a placement reads "Request Interstitial". A line whose SDK name differs stays
            // whole.
            events.add(item.msg.replaceAll(" Mopub .*", ""));
        }
        return events;
    }

    public static ActivityController<AppActivity> startApp() {
        // Clearing here drops calls left by an earlier test, but the launch's own callbacks still
        // land in the list.
        calls.clear();
        Context context = RuntimeEnvironment.getApplication();
        // Uses the package's launcher intent, so the manifest must declare AppActivity as the
        // launcher. setup then drives the activity through create, start, resume and visible.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(AppActivity.class, launch).setup();
    }

    /**
     * Each native interstitial method is replaced by one that records a fixed name; only the
     * failure also records its code and message.
     */
    @Implements(InterstitialListener.class)
    public static class Interstitial {
        @Implementation protected static void nativeOnInterstitialClicked() { call("InterstitialClicked"); }
        @Implementation protected static void nativeOnInterstitialDismissed() { call("InterstitialDismissed"); }
        @Implementation protected static void nativeOnInterstitialFailed(int errorCode, String desc) {
            call("InterstitialFailed " + errorCode + " " + desc);
        }
        @Implementation protected static void nativeOnInterstitialLoaded() { call("InterstitialLoaded"); }
        @Implementation protected static void nativeOnInterstitialShown() { call("InterstitialShown"); }
    }

    /**
     * The listener class is named by a string, and each shadow records the ad unit ID passed in.
     * Completed records the joined IDs, then the reward label and amount.
     */
    @Implements(className = "com.fenrerix.NativeInterface.Ads.Mopub.rewardvideo.RewardVideoListener")
    public static class RewardedVideo {
        @Implementation protected static void nativeOnRewardedVideoClicked(String id) { call("RewardedVideoClicked " + id); }
        @Implementation protected static void nativeOnRewardedVideoClosed(String id) { call("RewardedVideoClosed " + id); }
        @Implementation protected static void nativeOnRewardedVideoCompleted(String ids, String name, int amount) {
            call("RewardedVideoCompleted " + ids + " " + name + " " + amount);
        }
        @Implementation protected static void nativeOnRewardedVideoLoadFailure(String id, int error, String desc) {
            call("RewardedVideoLoadFailure " + id + " " + error + " " + desc);
        }
        @Implementation protected static void nativeOnRewardedVideoLoadSuccess(String id) { call("RewardedVideoLoadSuccess " + id); }
        @Implementation protected static void nativeOnRewardedVideoPlaybackError(String id, int error, String desc) {
            call("RewardedVideoPlaybackError " + id + " " + error + " " + desc);
        }
        @Implementation protected static void nativeOnRewardedVideoStarted(String id) { call("RewardedVideoStarted " + id); }
    }
}

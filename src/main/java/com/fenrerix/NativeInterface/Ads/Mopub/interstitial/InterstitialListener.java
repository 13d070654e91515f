/*
 * Receives MoPub interstitial callbacks for one InterstitialExecutor, logs most of them to
 * GameAnalytics, and forwards each to native game code through the static native methods. Most
 * callbacks clear the executor's isLoading flag and post the native call to the Cocos2d-x GL
 * thread with runOnGLThread. onInterstitialFailed calls its native method directly on the
 * callback's thread instead. A dismissal starts the next load before the game is told the ad
 * closed.
 */
package com.fenrerix.NativeInterface.Ads.Mopub.interstitial;

import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialListener implements MoPubInterstitial.InterstitialAdListener{

    private InterstitialExecutor executor;

    /**
     * The executor passes itself in so callbacks can read its ad unit and reset its isLoading
     * flag.
     */
    InterstitialListener(final InterstitialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

        GameAnalytics.addAdEvent(GAAdAction.Clicked, GAAdType.Interstitial, "Mopub", executor.getAdUnitID());

        // Cleared on click as well as on load, so a later loadAd is not blocked.
        executor.isLoading = false;

        executor.getActivity().runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        nativeOnInterstitialClicked();
                    }
                }
        );
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // Requests the next ad for a later show; the request is skipped if isLoading is still set.
        executor.loadAdNoGLThread();
        executor.getActivity().runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        nativeOnInterstitialDismissed();
                    }
                }
        );
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial,final MoPubErrorCode code) {

        GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Interstitial, "Mopub", executor.getAdUnitID());

        // The error is passed both as its integer code and as its string form.
        nativeOnInterstitialFailed(code.getIntCode(),code.toString());

        // Clearing the flag lets loadAd try again after a failure.
        executor.isLoading = false;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

        GameAnalytics.addAdEvent(GAAdAction.Loaded, GAAdType.Interstitial, "Mopub", executor.getAdUnitID());

        // Clearing before the GL post means the game may call loadAd again as soon as it hears of
        // the load.
        executor.isLoading = false;

        executor.getActivity().runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        nativeOnInterstitialLoaded();
                    }
                }
        );

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

        GameAnalytics.addAdEvent(GAAdAction.Show, GAAdType.Interstitial, "Mopub", executor.getAdUnitID());

        executor.isLoading = false;

        executor.getActivity().runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        nativeOnInterstitialShown();
                    }
                }
        );
    }

    /**
     * Implemented in native code; the library must be loaded and registered before a callback
     * fires, or the call throws UnsatisfiedLinkError.
     */
    public static native void nativeOnInterstitialClicked ();

    public static native void nativeOnInterstitialDismissed ();

    public static native void nativeOnInterstitialFailed (int errorCode,String descErrorCode);

    public static native void nativeOnInterstitialLoaded();

    public static native void nativeOnInterstitialShown ();
}

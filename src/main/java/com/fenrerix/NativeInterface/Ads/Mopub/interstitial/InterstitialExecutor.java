/*
 * Wraps one MoPub interstitial for a Cocos2d-x game. The constructor builds the ad object and
 * binds it to an InterstitialListener. loadAd and showAd post the load and show calls to the UI
 * thread, and each load request is logged to GameAnalytics. The listener shares the public
 * isLoading flag and clears it when a load ends so another request can start. After a dismissal it
 * reloads through loadAdNoGLThread, which calls load directly instead of posting it.
 */
package com.fenrerix.NativeInterface.Ads.Mopub.interstitial;

import android.app.Activity;

import com.fenrerix.NativeInterface.Ads.Mopub.MopubAds;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.mopub.mobileads.MoPubInterstitial;

import org.cocos2dx.lib.Cocos2dxActivity;

public class InterstitialExecutor {
    private Cocos2dxActivity   mActivity        = null;
    private String             adUnitID         = "";
    /**
     * Created once per executor and reattached to every new ad object in prepareAd.
     */
    private InterstitialListener listener        = null;
    private MoPubInterstitial  interstitialAd   = null;
    /**
     * Set before each load request and cleared by InterstitialListener on load, failure, show or
     * click.
     */
    public boolean           isLoading        = false;

    public InterstitialExecutor ( Activity activity)
    {
        mActivity   = (Cocos2dxActivity) activity;
        // The listener must exist before prepareAd, which attaches it to the new ad.
        listener    = new InterstitialListener(this);
        adUnitID    = MopubAds.getInterstitialAdUnitID();

        prepareAd();
    }

    public void destroy()
    {
        if (interstitialAd != null) {
            // Detaching first means the old ad no longer reports to this executor's listener.
            interstitialAd.setInterstitialAdListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    public Cocos2dxActivity getActivity() {
        return mActivity;
    }

    public String getAdUnitID() {
        return adUnitID;
    }

    public  boolean isReady ()
    {
        return interstitialAd != null && interstitialAd.isReady();
    }

    public void loadAd() {
        // isLoading is set on the calling thread before the post, so a second call made before the
        // UI thread runs is refused.
        if (!isLoading && interstitialAd != null && mActivity != null) {
            isLoading = true;
            mActivity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {

                            GameAnalytics.addAdEvent(GAAdAction.Request, GAAdType.Interstitial, "Mopub", adUnitID);

                            interstitialAd.load();
                        }
                    }
            );
        }
    }

    public void loadAdNoGLThread() {
        if (!isLoading && interstitialAd != null) {
            isLoading = true;
            GameAnalytics.addAdEvent(GAAdAction.Request, GAAdType.Interstitial, "Mopub", adUnitID);

            interstitialAd.load();
        }
    }

    public void prepareAd ()
    {
        // Releases any previous ad, so calling prepareAd again replaces it rather than keeping two
        // ads on one listener.
        destroy();

        interstitialAd = new MoPubInterstitial(mActivity,adUnitID);
        interstitialAd.setInterstitialAdListener(listener);

    }

    public void showAd() {
        mActivity.runOnUiThread(
                new Runnable() {


                    @Override
                    public void run() {
                        // If nothing has loaded yet, the call does nothing.
                        if ( interstitialAd.isReady()){
                            interstitialAd.show();
                        }
                    }
                }
        );
    }
}

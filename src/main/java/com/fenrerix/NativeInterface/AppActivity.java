/*
 * Runs DeviceHelper's setup after the base onCreate, puts one executor per ad format into the
 * static fields, and starts each executor's first load, so both ads are ready once setup returns,
 * as AppActivityTest checks. The fields stay null until onCreate has run. On destroy, only the
 * interstitial executor is released, and it is released ahead of the base teardown; the rewarded
 * executor is left in its field.
 */
package com.fenrerix.NativeInterface;

import android.os.Bundle;

import com.fenrerix.NativeInterface.Ads.Mopub.interstitial.InterstitialExecutor;
import com.fenrerix.NativeInterface.Ads.Mopub.rewardvideo.RewardVideoExecutor;
import com.fenrerix.NativeInterface.Device.DeviceHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It sets up the device helpers and the two ad executors, which stay in
 * static fields so the game's native side can reach them through JNI.
 */
public class AppActivity extends Cocos2dxActivity {

    public static InterstitialExecutor interstitialExecutor = null;
    public static RewardVideoExecutor  rewardVideoExecutor  = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceHelper.doOnCreate(this);

        interstitialExecutor = new InterstitialExecutor(this);
        rewardVideoExecutor  = new RewardVideoExecutor(this);

        interstitialExecutor.loadAd();
        rewardVideoExecutor.loadAd();
    }

    @Override
    protected void onDestroy() {
        interstitialExecutor.destroy();
        super.onDestroy();
    }
}

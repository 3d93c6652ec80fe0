// Stand-in for the EYu ad mediation service, which is not rebuilt here: a plain ad network whose
// reward ads load for the places the ad place config names and play to their end when shown.
package com.eyu.common.ad;

import android.app.Activity;
import android.util.Log;

import com.eyu.common.ad.model.AdConfig;

import java.util.HashSet;
import java.util.Set;

public class EyuAdManager {

    private static final String TAG = "EyuAdManager";
    private static final String REWARD_AD = "rewardAd";
    private static final String INTERSTITIAL_AD = "interstitialAd";
    /** The code given with a load failure: the place has no ad. */
    private static final int NO_FILL = 3;

    private static final EyuAdManager INSTANCE = new EyuAdManager();

    private AdConfig config;
    private EyuAdsListener listener;
    private final Set<String> loadedRewardAds = new HashSet<>();

    public static EyuAdManager getInstance() {
        return INSTANCE;
    }

    public void config(Activity activity, AdConfig config, EyuAdsListener listener) {
        this.config = config;
        this.listener = listener;
        Log.i(TAG, "config " + config);
    }

    public void loadRewardedVideoAd(String placeId) {
        if (config.getAdPlaceConfigStr().contains(placeId)) {
            loadedRewardAds.add(placeId);
            listener.onAdLoaded(REWARD_AD, placeId);
        } else {
            listener.onAdLoadFailed(placeId, "no such place in the ad place config", NO_FILL);
        }
    }

    public boolean isRewardAdLoaded(String placeId) {
        return loadedRewardAds.contains(placeId);
    }

    public void showRewardedVideoAd(Activity activity, String placeId) {
        if (!loadedRewardAds.remove(placeId)) {
            Log.i(TAG, "showRewardedVideoAd: no ad loaded for " + placeId);
            return;
        }
        listener.onAdShowed(REWARD_AD, placeId);
        listener.onAdReward(REWARD_AD, placeId);
        listener.onAdClosed(REWARD_AD, placeId);
    }

    public void showInterstitialAd(Activity activity, String placeId) {
        listener.onAdShowed(INTERSTITIAL_AD, placeId);
        listener.onAdClosed(INTERSTITIAL_AD, placeId);
    }

    public void resume(Activity activity) {
        Log.i(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public void pause(Activity activity) {
        Log.i(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public void destroyCurrent(Activity activity) {
        Log.i(TAG, "destroyCurrent " + activity.getClass().getSimpleName());
    }
}

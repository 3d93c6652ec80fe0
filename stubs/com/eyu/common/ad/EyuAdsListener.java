// Stand-in for the EYu ad SDK's listener: the callbacks the project implements.
package com.eyu.common.ad;

public interface EyuAdsListener {

    void onAdShowed(String type, String placeId);

    void onAdLoaded(String type, String placeId);

    void onAdReward(String type, String placeId);

    void onAdClicked(String type, String placeId);

    void onAdClosed(String type, String placeId);

    void onAdLoadFailed(String placeId, String errorMsg, int code);

    void onImpression(String type, String placeId);

    void onDefaultNativeAdClicked();
}

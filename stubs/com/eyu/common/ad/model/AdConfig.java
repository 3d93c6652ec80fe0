// Stand-in for the EYu ad SDK's configuration: it keeps what the project sets and lists it.
package com.eyu.common.ad.model;

public class AdConfig {

    private String adPlaceConfigStr;
    private String adKeyConfigStr;
    private String adGroupConfigStr;
    private String admobClientId;
    private String unityClientId;
    private String vungleClientId;
    private String mintegralAppId;
    private String mintegralAppKey;
    private boolean fbNativeAdClickAreaControl;
    private boolean reportEvent;
    private int maxTryLoadRewardAd;
    private int maxTryLoadNativeAd;
    private int maxTryLoadInterstitialAd;

    public String getAdPlaceConfigStr() {
        return adPlaceConfigStr;
    }

    public void setAdPlaceConfigStr(String adPlaceConfigStr) {
        this.adPlaceConfigStr = adPlaceConfigStr;
    }

    public void setAdKeyConfigStr(String adKeyConfigStr) {
        this.adKeyConfigStr = adKeyConfigStr;
    }

    public void setAdGroupConfigStr(String adGroupConfigStr) {
        this.adGroupConfigStr = adGroupConfigStr;
    }

    public void setAdmobClientId(String admobClientId) {
        this.admobClientId = admobClientId;
    }

    public void setUnityClientId(String unityClientId) {
        this.unityClientId = unityClientId;
    }

    public void setVungleClientId(String vungleClientId) {
        this.vungleClientId = vungleClientId;
    }

    public void setMintegralAppId(String mintegralAppId) {
        this.mintegralAppId = mintegralAppId;
    }

    public void setMintegralAppKey(String mintegralAppKey) {
        this.mintegralAppKey = mintegralAppKey;
    }

    public void setFbNativeAdClickAreaControl(boolean fbNativeAdClickAreaControl) {
        this.fbNativeAdClickAreaControl = fbNativeAdClickAreaControl;
    }

    public void setReportEvent(boolean reportEvent) {
        this.reportEvent = reportEvent;
    }

    public void setMaxTryLoadRewardAd(int maxTryLoadRewardAd) {
        this.maxTryLoadRewardAd = maxTryLoadRewardAd;
    }

    public void setMaxTryLoadNativeAd(int maxTryLoadNativeAd) {
        this.maxTryLoadNativeAd = maxTryLoadNativeAd;
    }

    public void setMaxTryLoadInterstitialAd(int maxTryLoadInterstitialAd) {
        this.maxTryLoadInterstitialAd = maxTryLoadInterstitialAd;
    }

    @Override
    public String toString() {
        return "AdConfig{adPlaceConfigStr=" + adPlaceConfigStr
                + ", adKeyConfigStr=" + adKeyConfigStr
                + ", adGroupConfigStr=" + adGroupConfigStr
                + ", admobClientId=" + admobClientId
                + ", unityClientId=" + unityClientId
                + ", vungleClientId=" + vungleClientId
                + ", mintegralAppId=" + mintegralAppId
                + ", mintegralAppKey=" + mintegralAppKey
                + ", fbNativeAdClickAreaControl=" + fbNativeAdClickAreaControl
                + ", reportEvent=" + reportEvent
                + ", maxTryLoadRewardAd=" + maxTryLoadRewardAd
                + ", maxTryLoadNativeAd=" + maxTryLoadNativeAd
                + ", maxTryLoadInterstitialAd=" + maxTryLoadInterstitialAd + "}";
    }
}

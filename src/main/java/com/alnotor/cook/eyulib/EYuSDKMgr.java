/*
 * Static bridge between the Unity game and the ad, attribution and remote-config SDKs.
 * initFirstInApp, called from the activity's onCreate, starts SdkHelper, AppsFlyer and remote
 * config, and sets hasInitFirstInApp. initWhitAdConfig or initWhitAllConfig then configure
 * EyuAdManager, repeating the SdkHelper and AppsFlyer setup only while that flag is false. Their
 * listeners turn reward-ad events and all load failures into strings sent to the Unity object
 * EYuADMgr. The other public methods let Unity show ads, check load state and log events against
 * the stored activity; all state sits in static fields shared by every caller.
 */
package com.alnotor.cook.eyulib;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.eyu.common.SdkHelper;
import com.eyu.common.ad.EyuAdManager;
import com.eyu.common.ad.EyuAdsListener;
import com.eyu.common.ad.model.AdConfig;
import com.eyu.common.firebase.EyuRemoteConfigHelper;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class EYuSDKMgr {
	//region 广告回调相关
	private static String TAG = "--EYuSDKMgr";
	/**
	 * Set by initFirstInApp and initWhitAdConfig, and by initWhitAllConfig only when
	 * initFirstInApp has not run. showRewardedVideoAd, showFullScreenAd and logEvent all use it.
	 */
	private static Activity activityContext;
	private static Application appContext;
	/**
	 * Name of the Unity GameObject that receives every message from sendMsgToUnity.
	 */
	private static String UNITY_CALLBACK_CLASS_NAME = "EYuADMgr";
	//激励视频回调方法
	private static String REWARD_AD_CALLBACK_METHOD_NAME = "RewardAdCallback";
	//激励视频回调参数顺序：广告状态 * placeId
	public static String CALLBACK_SPLIT = "*";  //回调参数的每个元素用这个值分割开，然后传给unity
	//广告状态
	public static String PLAY_SUCCESS = "PLAY_SUCCESS";
	/**
	 * Status prefixes for reward-ad messages. A loaded ad at place "p1" sends "LOAD_SUCCESS*p1",
	 * and a failed load with code 3 sends "LOAD_FAILED*p1*3".
	 */
	public static String SHOW = "SHOW";
	public static String PLAY_FAILED = "PLAY_FAILED";
	public static String LOAD_SUCCESS = "LOAD_SUCCESS";
	public static String LOAD_FAILED = "LOAD_FAILED";
	public static String CLICK = "CLICK";
	public static String CLOSE = "CLOSE";
	public static String SKIP = "SKIP";
	//endregion
	
	//region 外部参数
	//应用配置，由initWhitAllConfig解析
	public static Map<String, Object> appConfigMap = new HashMap<>();
	//是否已经执行initFirstInApp
	public static boolean hasInitFirstInApp = false;

	//endregion


	public static void initFirstInApp(Application application, Activity activity) {
		// Once this flag is set, the initWhit* methods skip their SdkHelper and AppsFlyer setup.
		// The AppsFlyer settings passed here are then the ones in effect, not those from
		// appConfig.
		hasInitFirstInApp = true;
		appContext = application;
		activityContext = activity;

		SdkHelper.init(appContext);
		// The conversion listener only logs; attribution data is neither stored nor forwarded to
		// Unity.
		SdkHelper.initAppFlyerSdk("YOUR_APPSFLYER_DEV_KEY", new AppsFlyerConversionListener() {
			@Override
			public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
				LogUtil.d("onInstallConversionDataLoaded");

			}

			@Override
			public void onInstallConversionFailure(String errorMessage) {
				LogUtil.d("onInstallConversionFailure");
				
			}

			@Override
			public void onAppOpenAttribution(Map<String, String> conversionData) {
				LogUtil.d("onAppOpenAttribution");
			}

			@Override
			public void onAttributionFailure(String errorMessage) {
				LogUtil.d("onAttributionFailure");
			}
		}, appContext, "");
		// Defaults are handed to initRemoteConfig before fetchRemoteConfig is started.
		Map<String, Object> defaultsMap = new HashMap<>();
		defaultsMap.put("key", "defaultValue");
		//初始化远程配置
		EyuRemoteConfigHelper.initRemoteConfig(appContext, defaultsMap);
		//请求服务器获取配置
		EyuRemoteConfigHelper.fetchRemoteConfig();
	}

	/**
	 * Configures EyuAdManager from the three ad config strings, with fixed Mintegral ids and 7
	 * load tries per ad type. Falls back to its own SdkHelper and AppsFlyer setup when
	 * initFirstInApp has not run.
	 */
	public static void initWhitAdConfig(Activity activity, String mAdPlaceConfigStr,
										   String mAdKeyConfigStr, String mAdGroupConfigStr) {
		activityContext = activity;
		if (!hasInitFirstInApp) {
			SdkHelper.init(activity);
			SdkHelper.initAppFlyerSdk("YOUR_APPSFLYER_DEV_KEY", new AppsFlyerConversionListener() {
				@Override
				public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
					LogUtil.d("onInstallConversionDataLoaded");
					
				}

				@Override
				public void onInstallConversionFailure(String errorMessage) {
					LogUtil.d("onInstallConversionFailure");
					
				}

				@Override
				public void onAppOpenAttribution(Map<String, String> conversionData) {
					LogUtil.d("onAppOpenAttribution");
				}

				@Override
				public void onAttributionFailure(String errorMessage) {
					LogUtil.d("onAttributionFailure");
				}
			}, activity.getApplication(), "");
		}
		AdConfig config = new AdConfig();
		config.setAdPlaceConfigStr(mAdPlaceConfigStr);
		config.setAdKeyConfigStr(mAdKeyConfigStr);
		config.setAdGroupConfigStr(mAdGroupConfigStr);
		config.setMintegralAppId("YOUR_MINTEGRAL_APP_ID");
		config.setMintegralAppKey("YOUR_MINTEGRAL_APP_KEY");
		config.setMaxTryLoadRewardAd(7);
		config.setMaxTryLoadNativeAd(7);
		config.setMaxTryLoadInterstitialAd(7);
		// Only events whose type is "rewardAd" reach Unity, as STATUS*placeId. Load failures are
		// forwarded for every type, and onImpression does nothing.
		EyuAdManager.getInstance().config(activity, config, new EyuAdsListener() {
			@Override
			public void onAdShowed(String type, String placeId) {
				LogUtil.d("onAdShowed, type = " + type + ", placeId =" + placeId);
				if (type.equals("rewardAd")) {
					sendMsgToUnity(REWARD_AD_CALLBACK_METHOD_NAME, SHOW + CALLBACK_SPLIT + placeId);
				}
			}

			@Override
			public void onAdLoaded(String type, String placeId) {
				LogUtil.d("onAdLoaded, type = " + type + ", placeId =" + placeId);
				if (type.equals("rewardAd")) {
					sendMsgToUnity(REWARD_AD_CALLBACK_METHOD_NAME, LOAD_SUCCESS + CALLBACK_SPLIT + placeId);
				}
			}
			@Override
			public void onAdReward(String type, String placeId) {
				LogUtil.d("onAdReward, type = " + type + ", placeId =" + placeId);
				if (type.equals("rewardAd")) {
					sendMsgToUnity(REWARD_AD_CALLBACK_METHOD_NAME, PLAY_SUCCESS + CALLBACK_SPLIT + placeId);
				}
			}

			@Override
			public void onAdClicked(String type, String placeId) {
				LogUtil.d("onAdClicked, type = " + type + ", placeId =" + placeId);
				if (type.equals("rewardAd")) {
					sendMsgToUnity(REWARD_AD_CALLBACK_METHOD_NAME, CLICK + CALLBACK_SPLIT + placeId);
				}
			}

			@Override
			public void onAdClosed(String type, String placeId) {
				LogUtil.d("onAdClosed, type = " + type + ", placeId =" + placeId);
				if (type.equals("rewardAd")) {
					sendMsgToUnity(REWARD_AD_CALLBACK_METHOD_NAME, CLOSE + CALLBACK_SPLIT + placeId);
				}
			}

			// Unlike the other events, this one has no type check and adds the numeric code as a
			// third field. For example, placeId "p1" with code 2 gives "LOAD_FAILED*p1*2", so the
			// Unity side receives either two or three fields.
			@Override
			public void onAdLoadFailed(String placeId, String errorMsg, int code) {
				LogUtil.d("onAdLoadFailed, placeId = " + placeId + ", code =" + code);
				sendMsgToUnity(REWARD_AD_CALLBACK_METHOD_NAME, LOAD_FAILED + CALLBACK_SPLIT + placeId + CALLBACK_SPLIT + code);
			}

			@Override
			public void onImpression(String s, String s1) {

			}

			@Override
			public void onDefaultNativeAdClicked() {
				LogUtil.d("onDefaultNativeAdClicked");
			}
		});
	}

	/**
	 * Reads every SDK id and retry limit from the parsed appConfig. The parse must therefore
	 * happen before the getAppConfigValue calls below.
	 */
	public static void initWhitAllConfig(Activity activity, String appConfig,
										 String mAdPlaceConfigStr, String mAdKeyConfigStr, String mAdGroupConfigStr) {
		// appConfig is parsed on every call; the SDK and AppsFlyer setup runs only when
		// initFirstInApp has not.
		appConfigMap = parseJSON2Map(appConfig);
		// activityContext is updated only in this branch, so after initFirstInApp it keeps the
		// activity passed there rather than this one.
		if (!hasInitFirstInApp) {
			activityContext = activity;
			SdkHelper.init(activity);
			// Both AppsFlyer keys come from appConfigMap; a missing key yields "" through
			// tryGetStringFromMap.
			SdkHelper.initAppFlyerSdk(getAppConfigValue("AppsflyerDevKey"), new AppsFlyerConversionListener() {
				@Override
				public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
					LogUtil.d("onInstallConversionDataLoaded");
					
				}

				@Override
				public void onInstallConversionFailure(String errorMessage) {
					LogUtil.d("onInstallConversionFailure");
					
				}

				@Override
				public void onAppOpenAttribution(Map<String, String> conversionData) {
					LogUtil.d("onAppOpenAttribution");
				}

				@Override
				public void onAttributionFailure(String errorMessage) {
					LogUtil.d("onAttributionFailure");
				}
			}, activity.getApplication(), getAppConfigValue("AppsflyerUninstallKey"));
		}

		AdConfig config = new AdConfig();
		config.setAdPlaceConfigStr(mAdPlaceConfigStr);
		config.setAdKeyConfigStr(mAdKeyConfigStr);
		config.setAdGroupConfigStr(mAdGroupConfigStr);
		config.setAdmobClientId(getAppConfigValue("AdmobClientId"));
		config.setUnityClientId(getAppConfigValue("UnityClientId"));
		config.setVungleClientId(getAppConfigValue("VungleClientId"));
		config.setMintegralAppId(getAppConfigValue("MtgAppId"));
		config.setMintegralAppKey(getAppConfigValue("MtgAppKey"));
		config.setFbNativeAdClickAreaControl(true);
		config.setReportEvent(true);
		// Retry limits fall back to 12 when the key is missing or not an integer string. For
		// example, "5" gives 5, while "" or "five" gives 12; JSON numbers parsed as Integer are
		// first turned into text by tryGetStringFromMap.
		config.setMaxTryLoadRewardAd(getInt(getAppConfigValue("MaxTryLoadRewardAd"), 12));
		config.setMaxTryLoadNativeAd(getInt(getAppConfigValue("MaxTryLoadNativeAd"), 12));
		config.setMaxTryLoadInterstitialAd(getInt(getAppConfigValue("MaxTryLoadInterstitialAd"), 12));
		// Same forwarding rules as the listener in initWhitAdConfig. A change to the Unity message
		// format must be made in both copies.
		EyuAdManager.getInstance().config(activity, config, new EyuAdsListener() {
			@Override
			public void onAdShowed(String type, String placeId) {
				LogUtil.d("onAdShowed, type = " + type + ", placeId =" + placeId);
				if (type.equals("rewardAd")) {
					sendMsgToUnity(REWARD_AD_CALLBACK_METHOD_NAME, SHOW + CALLBACK_SPLIT + placeId);
				}
			}

			@Override
			public void onAdLoaded(String type, String placeId) {
				LogUtil.d("onAdLoaded, type = " + type + ", placeId =" + placeId);
				if (type.equals("rewardAd")) {
					sendMsgToUnity(REWARD_AD_CALLBACK_METHOD_NAME, LOAD_SUCCESS + CALLBACK_SPLIT + placeId);
				}
			}

			@Override
			public void onAdReward(String type, String placeId) {
				LogUtil.d("onAdReward, type = " + type + ", placeId =" + placeId);
				if (type.equals("rewardAd")) {
					sendMsgToUnity(REWARD_AD_CALLBACK_METHOD_NAME, PLAY_SUCCESS + CALLBACK_SPLIT + placeId);
				}
			}

			@Override
			public void onAdClicked(String type, String placeId) {
				LogUtil.d("onAdClicked, type = " + type + ", placeId =" + placeId);
				if (type.equals("rewardAd")) {
					sendMsgToUnity(REWARD_AD_CALLBACK_METHOD_NAME, CLICK + CALLBACK_SPLIT + placeId);
				}
			}

			@Override
			public void onAdClosed(String type, String placeId) {
				LogUtil.d("onAdClosed, type = " + type + ", placeId =" + placeId);
				if (type.equals("rewardAd")) {
					sendMsgToUnity(REWARD_AD_CALLBACK_METHOD_NAME, CLOSE + CALLBACK_SPLIT + placeId);
				}
			}

			@Override
			public void onAdLoadFailed(String placeId, String errorMsg, int code) {
				LogUtil.d("onAdLoadFailed, placeId = " + placeId + ", code =" + code);
				sendMsgToUnity(REWARD_AD_CALLBACK_METHOD_NAME, LOAD_FAILED + CALLBACK_SPLIT + placeId + CALLBACK_SPLIT + code);
			}

			@Override
			public void onImpression(String s, String s1) {

			}

			@Override
			public void onDefaultNativeAdClicked() {
				LogUtil.d("onDefaultNativeAdClicked");
			}
		});
	}


	/**
	 * Parses data as a JSON object and tracks it as AppsFlyer event values under the name id,
	 * using the stored activityContext. Data that fails to parse is logged and yields an empty
	 * map, so the event is still sent without values.
	 */
	public static void logEvent(String id, String data) {
		Map<String, Object> map = parseJSON2Map(data);
		LogUtil.d("id = " + id + ", data = " + JSON.toJSONString(map));
		//AppsflyerLib的事件追踪
		AppsFlyerLib.getInstance().trackEvent(activityContext, id, map);
	}

	//提供给unity，记录用户ID
	public static void setUserId(String userId) {
		// Only logs; the id is not passed to any SDK here.
		LogUtil.d("SetUserId userId=" + userId);
	}

	//提供给unity，记录玩家等级
	public static void setLevel(int level) {
		// Only logs the level.
		LogUtil.d("SetLevel level=" + level);
	}

	//提供给unity，记录收益
	public static void pay(double money, int source, double coin) {
		// Only logs the amounts.
		LogUtil.d("Pay money=" + money + ", source=" + source + ", coin=" + coin);
	}

	public static void pay(double money, int source, String itemName, int amount, double coin) {
		// Only logs; the "price" in the text is the coin argument.
		LogUtil.d("Pay money=" + money + ", source=" + source + ", item=" + itemName + ", number=" + amount + ", price=" + coin);
	}

	public static void sendMsgToUnity(String methodName, String msg) {
		// UnitySendMessage carries one method name and one string argument, which is why statuses
		// and ids are packed with CALLBACK_SPLIT.
		UnityPlayer.UnitySendMessage(UNITY_CALLBACK_CLASS_NAME, methodName, msg);
	}

	public static boolean isRewardAdLoaded(String placeId) {
		// Asks EyuAdManager and logs the answer; it does not start a load.
		boolean result = EyuAdManager.getInstance().isRewardAdLoaded(placeId);
		LogUtil.d("isRewardAdLoaded " + result + ", placeId =" + placeId);
		return result;
	}

	//预加载视频广告
	public static void preloadRewardedVideoAd(String placeID) {
		// Starts a load for placeID. The outcome reaches Unity through the listener's onAdLoaded
		// or onAdLoadFailed.
		EyuAdManager.getInstance().loadRewardedVideoAd(placeID);
	}

	//显示视频广告
	public static void showRewardedVideoAd(String placeID) {
		// Uses the stored activityContext, so one of the init methods must have run first.
		EyuAdManager.getInstance().showRewardedVideoAd(activityContext, placeID);
	}

	//显示插屏广告
	public static void showFullScreenAd(String placeID) {
		EyuAdManager.getInstance().showInterstitialAd(activityContext, placeID);
	}

	/**
	 * If parsing throws, the stack trace is printed and the initial empty HashMap is returned.
	 */
	public static Map parseJSON2Map(String jsonStr) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			// 最外层解析
			map = JSONObject.parseObject(jsonStr, Map.class);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			return map;
		}
	}
	
	/**
	 * Called from the activity's lifecycle hooks; onDestroy calls only EyuAdManager, not
	 * SdkHelper.
	 */
	public static void onResume(Activity activity) {
		SdkHelper.onResume(activity);
		EyuAdManager.getInstance().resume(activity);
	}

	public static void onPause(Activity activity) {
		SdkHelper.onPause(activity);
		EyuAdManager.getInstance().pause(activity);
	}

	public static void onDestroy(Activity activity) {
		EyuAdManager.getInstance().destroyCurrent(activity);
	}
	
	/**
	 * String values are returned as they are, and Integer values are converted by concatenation
	 * (12 becomes "12"). Anything else, a missing key, or a null map gives "", so a Long, Double
	 * or Boolean value also yields "".
	 */
	private static String tryGetStringFromMap(Map<String, Object> map, String key) {
		if (map == null) return "";

		Object obj = map.get(key);
		String str = null;
		if (obj instanceof String) {
			str = (String) obj;
		} else if (obj instanceof Integer) {
			str = obj + "";
		}
		if (str == null) {
			str = "";
		}
		return str;
	}

	private static String getAppConfigValue(String key) {
		return tryGetStringFromMap(appConfigMap, key);
	}
	
	/**
	 * Integer.valueOf throws for empty, non-numeric or out-of-int-range text. Any such failure is
	 * logged and defaultValue is returned.
	 */
	private static int getInt(String str, int defaultValue) {
		try {
			return Integer.valueOf(str);
		} catch (Exception e) {
			LogUtil.d("getInt fail, str = " + str + ", use default value = " + defaultValue);
			return defaultValue;
		}
	}
}

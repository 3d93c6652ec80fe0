/*
 * Exercises EYuSDKMgr between the game and the stubbed SDKs. Each test starts from a launched
 * CustomUnityActivity with all permissions granted and EYuSDKMgr's static state cleared. It then
 * calls into EYuSDKMgr and reads back, from the lines AppsFlyerLib, SdkHelper, EyuAdManager and
 * UnityPlayer log, what reached them. The tests pin how app config JSON becomes AdConfig, how ad
 * events become UnitySendMessage strings, how event JSON becomes tracked values, and the tag and
 * prefix setUserId logs with.
 */
package com.alnotor.cook.eyulib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alnotor.cook.activity.CustomUnityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class EYuSDKMgrTest {

    /**
     * MaxTryLoadNativeAd is a string, not a number, and MaxTryLoadInterstitialAd is absent;
     * appConfigReachesTheAdManager expects both limits to fall back to 12, while the numeric
     * MaxTryLoadRewardAd comes through as 5.
     */
    private static final String APP_CONFIG = "{\"AppsflyerDevKey\":\"dev-1\",\"AppsflyerUninstallKey\":\"un-1\","
            + "\"AdmobClientId\":\"admob-1\",\"UnityClientId\":\"unity-1\",\"VungleClientId\":\"vungle-1\","
            + "\"MtgAppId\":\"mtg-1\",\"MtgAppKey\":\"mtg-key\",\"MaxTryLoadRewardAd\":5,\"MaxTryLoadNativeAd\":\"lots\"}";
    /**
     * The ad manager stub loads a reward ad only when the place id occurs somewhere in this
     * string, so reward_revive loads and reward_unknown fails.
     */
    private static final String AD_PLACES = "[{\"id\":\"reward_revive\"}]";

    private CustomUnityActivity activity;

    @Before
    public void launch() {
        // Both are static and outlive a test, so they are reset here; otherwise an earlier test's
        // init flag and app config would change what the next init does.
        EYuSDKMgr.hasInitFirstInApp = false;
        EYuSDKMgr.appConfigMap = new HashMap<>();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        activity = Robolectric.buildActivity(CustomUnityActivity.class).setup().get();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Last message under a tag; it throws when the tag logged nothing, since the index would be
     * -1.
     */
    private static String last(String tag) {
        List<String> logs = logs(tag);
        return logs.get(logs.size() - 1);
    }

    @Test
    public void appConfigReachesTheAdManager() {
        EYuSDKMgr.initWhitAllConfig(activity, APP_CONFIG, AD_PLACES, "[]", "[]");
        // config() logs AdConfig.toString(), so the last EyuAdManager line holds every field that
        // was set.
        String config = last("EyuAdManager");
        assertTrue(config, config.contains("admobClientId=admob-1, unityClientId=unity-1, vungleClientId=vungle-1, "
                + "mintegralAppId=mtg-1, mintegralAppKey=mtg-key"));
        assertTrue(config, config.contains("maxTryLoadRewardAd=5, maxTryLoadNativeAd=12, maxTryLoadInterstitialAd=12"));

        // With the ad config alone, all three retry limits are expected to be 7, not the 5 and 12
        // taken from the app config above.
        EYuSDKMgr.initWhitAdConfig(activity, AD_PLACES, "[]", "[]");
        assertTrue(last("EyuAdManager").contains("maxTryLoadRewardAd=7, maxTryLoadNativeAd=7, maxTryLoadInterstitialAd=7"));

        // Cleared so the next full init runs as a first launch again; the check then expects
        // AppsFlyer to be started with both keys from APP_CONFIG.
        EYuSDKMgr.hasInitFirstInApp = false;
        EYuSDKMgr.initWhitAllConfig(activity, APP_CONFIG, AD_PLACES, "[]", "[]");
        assertEquals("initAppFlyerSdk devKey=dev-1, uninstallKey=un-1", last("SdkHelper"));
    }

    @Test
    public void rewardAdEventsReachUnity() {
        EYuSDKMgr.initWhitAllConfig(activity, APP_CONFIG, AD_PLACES, "[]", "[]");

        EYuSDKMgr.preloadRewardedVideoAd("reward_revive");
        // preloadRewardedVideoAd must leave the place in the stub's loaded set.
        assertTrue(EYuSDKMgr.isRewardAdLoaded("reward_revive"));
        EYuSDKMgr.showRewardedVideoAd("reward_revive");
        // Showing removes the place from the stub's loaded set, so a second show needs a new
        // preload.
        assertFalse(EYuSDKMgr.isRewardAdLoaded("reward_revive"));
        EYuSDKMgr.preloadRewardedVideoAd("reward_unknown");
        EYuSDKMgr.showFullScreenAd("interstitial_end");

        // Each message goes to object EYuADMgr, method RewardAdCallback, as event*place, with
        // *code added on load failures (3 here). Showing replays show, reward and close as SHOW,
        // PLAY_SUCCESS and CLOSE. The interstitial's events must send no line to Unity at all.
        assertEquals(Arrays.asList("EYuADMgr.RewardAdCallback(LOAD_SUCCESS*reward_revive)",
                "EYuADMgr.RewardAdCallback(SHOW*reward_revive)",
                "EYuADMgr.RewardAdCallback(PLAY_SUCCESS*reward_revive)",
                "EYuADMgr.RewardAdCallback(CLOSE*reward_revive)",
                "EYuADMgr.RewardAdCallback(LOAD_FAILED*reward_unknown*3)"), logs("Unity"));
    }

    @Test
    public void logEventTracksTheJsonValues() {
        // The JSON's fields become the map given to trackEvent; {level=3} is that map's
        // toString().
        EYuSDKMgr.logEvent("level_complete", "{\"level\":3}");
        assertEquals("trackEvent level_complete {level=3}", last("AppsFlyerLib"));

        // Text that does not parse as JSON must not throw; the event is still tracked, with an
        // empty map.
        EYuSDKMgr.logEvent("level_complete", "not json");
        assertEquals("trackEvent level_complete {}", last("AppsFlyerLib"));
    }

    @Test
    public void setUserIdLogsItsCallerAndTheId() {
        EYuSDKMgr.setUserId("player-42");
        // The tag is the caller's file name. The message starts with the method and file:line,
        // then the text; the pattern leaves the line number open so edits to EYuSDKMgr don't break
        // it.
        assertTrue(last("EYuSDKMgr.java").matches("setUserId\\(EYuSDKMgr\\.java:\\d+\\)SetUserId userId=player-42"));
    }
}

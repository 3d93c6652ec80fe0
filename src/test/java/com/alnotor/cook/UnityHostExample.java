/*
 * Runs the whole host once under Robolectric as a device would. With the three runtime permissions
 * granted, it builds and starts CustomUnityActivity. It then makes the calls into EYuSDKMgr that
 * the game's scripts make: a full init, a reward ad preloaded, checked and shown, an interstitial,
 * an analytics event, user and level data and a purchase. Last, it takes the activity down. The
 * only output is the log lines the stubs write.
 */
package com.alnotor.cook;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alnotor.cook.activity.CustomUnityActivity;
import com.alnotor.cook.eyulib.EYuSDKMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches CustomUnityActivity, then this plays the game's Unity scripts,
 * which call EYuSDKMgr. Run with mvn test -Dtest=UnityHostExample; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        // Sends every android.util.Log line to standard out, so the stubs' lines show which SDK
        // each call reached and with what arguments.
        ShadowLog.stream = System.out;
        // All three are granted up front; with one missing, the activity asks for it and holds the
        // game back, as CustomUnityActivityTest shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() runs create, start, postCreate, resume and visible, so the activity is fully
        // running before any SDK call.
        ActivityController<CustomUnityActivity> controller = Robolectric.buildActivity(CustomUnityActivity.class).setup();
        CustomUnityActivity activity = controller.get();

        // The first string is the app config of SDK keys and retry limits; the next three are JSON
        // arrays, here one reward place and two empty ones.
        EYuSDKMgr.initWhitAllConfig(activity,
                "{\"AppsflyerDevKey\":\"dev-key\",\"AdmobClientId\":\"admob-1\",\"UnityClientId\":\"unity-1\","
                        + "\"VungleClientId\":\"vungle-1\",\"MtgAppId\":\"mtg-1\",\"MtgAppKey\":\"mtg-key\","
                        + "\"MaxTryLoadRewardAd\":5}",
                "[{\"id\":\"reward_revive\",\"type\":\"rewardAd\"}]", "[]", "[]");
        EYuSDKMgr.preloadRewardedVideoAd("reward_revive");
        EYuSDKMgr.isRewardAdLoaded("reward_revive");
        EYuSDKMgr.showRewardedVideoAd("reward_revive");
        // This place is not in the place list passed above.
        EYuSDKMgr.showFullScreenAd("interstitial_level_end");
        EYuSDKMgr.logEvent("level_complete", "{\"level\":3,\"stars\":2}");
        EYuSDKMgr.setUserId("player-42");
        EYuSDKMgr.setLevel(3);
        EYuSDKMgr.pay(0.99, 1, 100);

        // Carries the activity through the rest of its lifecycle, so its pause, stop and destroy
        // paths run and log too.
        controller.pause().stop().destroy();
    }
}

/*
 * Checks CustomUnityActivity's start-up by reading the lines the stubs log. With every permission
 * granted, one launch should reach protocol.r and ProtocolBase.postRequest once each, run
 * EYuSDKMgr's first-run init with its remote config defaults and resume the Unity player. With the
 * location permission missing, the activity should ask only for that one and keep the game from
 * resuming until a grant arrives.
 */
package com.alnotor.cook.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.alnotor.cook.eyulib.EYuSDKMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CustomUnityActivityTest {

    /**
     * hasInitFirstInApp is static, so it is set back before each test so that the first-run init
     * can happen again.
     */
    @Before
    public void freshSdk() {
        EYuSDKMgr.hasInitFirstInApp = false;
    }

    /**
     * Joins the messages logged under one tag, in order, with newlines so a test can compare the
     * whole sequence at once; a tag that logged nothing gives an empty string.
     */
    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void launchWithPermissionsGrantedStartsTheSdkAndTheGame() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);

        Robolectric.buildActivity(CustomUnityActivity.class).setup();

        // Comparing the whole joined log means exactly one call, not merely at least one.
        assertEquals("r CustomUnityActivity", logs("protocol"));
        assertEquals("postRequest CustomUnityActivity", logs("ProtocolBase"));
        assertTrue(EYuSDKMgr.hasInitFirstInApp);
        assertTrue(logs("EyuRemoteConfigHelper").contains("initRemoteConfig defaults={key=defaultValue}"));
        // Index 1 because the UnityPlayer constructor logs "made for ..." first, so resume has to
        // be the second line.
        assertEquals("resume: the game runs", logs("UnityPlayer").split("\n")[1]);
    }

    @Test
    public void missingPermissionIsRequestedAndTheGameWaitsForIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        CustomUnityActivity activity = Robolectric.buildActivity(CustomUnityActivity.class).setup().get();

        // Robolectric records requestPermissions calls instead of showing a dialog; the last
        // request must carry the activity's own code and ask only for the permission that was not
        // granted.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(CustomUnityActivity.REQUEST_NEED_PERMISSIONS, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // Only the constructor's line: the player exists, but resume has not run.
        assertEquals("made for CustomUnityActivity", logs("UnityPlayer"));

        // Robolectric never answers a request, so the result is fed by hand; a denial must leave
        // the player unresumed.
        activity.onRequestPermissionsResult(CustomUnityActivity.REQUEST_NEED_PERMISSIONS,
                request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("made for CustomUnityActivity", logs("UnityPlayer"));

        // A later grant under the same request code must finally resume the player.
        activity.onRequestPermissionsResult(CustomUnityActivity.REQUEST_NEED_PERMISSIONS,
                request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(logs("UnityPlayer").endsWith("resume: the game runs"));
    }
}

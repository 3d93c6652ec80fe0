/*
 * Hosts the Unity player and ties the ad and analytics manager EYuSDKMgr to the activity
 * lifecycle. onCreate calls protocol.r, then the superclass setup, then EYuSDKMgr.initFirstInApp.
 * onStart posts a request through ProtocolBase and, on API 23 or later, checks three runtime
 * permissions before resuming the player. gotoGame resumes the player in one of two ways: at once
 * (older releases, or all permissions already held), or from onRequestPermissionsResult when no
 * requested permission comes back denied. onResume, onPause and onDestroy call the superclass
 * first and then forward to EYuSDKMgr.
 */
package com.alnotor.cook.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnotor.cook.eyulib.EYuSDKMgr;
import com.game.plugin.protocol;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import utils.gamebox.req.ProtocolBase;

public class CustomUnityActivity extends UnityPlayerActivity {

    private static final String TAG = "--CustomUnityActivity";

    /**
     * Only passes through to the superclass. The platform Activity's two-argument onCreate calls
     * the one-argument onCreate, so the setup there still runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
	}
    
    /**
     * Hands the Application and this activity to EYuSDKMgr, which keeps them in static fields and
     * starts its SDKs.
     */
    private void initEYuSDK() {
		EYuSDKMgr.initFirstInApp(getApplication(), this);
	}


    @Override
    protected void onCreate(Bundle savedInstanceState){
        // protocol.r runs before the superclass creates the player. initEYuSDK runs after it and
        // sets EYuSDKMgr.hasInitFirstInApp, which makes the initWhit* methods skip their own SDK
        // and AppsFlyer setup if they are called later.
        protocol.r(this);
        super.onCreate(savedInstanceState);
        initEYuSDK();
    }

    
    @Override
    protected void onStart() {
        // Runs on each onStart, so it also runs after returning from the background. The
        // permission check below likewise repeats each time.
        ProtocolBase.postRequest(this);
        super.onStart();
        // Runtime permissions exist from API 23. Below that they are granted at install, so the
        // game resumes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            gotoGame();
        }
    }

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult to tell this request
     * from others.
     */
    public static final int REQUEST_NEED_PERMISSIONS = 1024;

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted, so the user is asked just for the missing
        // ones. For example, if only location is missing, the array holds one entry.
        List<String> needPermissions = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "permission not granted: " + Manifest.permission.READ_PHONE_STATE);
            needPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "permission not granted: " + Manifest.permission.WRITE_EXTERNAL_STORAGE);
            needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "permission not granted: " + Manifest.permission.ACCESS_FINE_LOCATION);
            needPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // An empty list means there is nothing to ask for, so the game resumes without a dialog.
        // Otherwise resuming waits for onRequestPermissionsResult.
        if (needPermissions.size() == 0) {
            Log.d(TAG, "permission all granted");
            gotoGame();
        } else {
            //请求相关权限
            String[] needPermissionsArray = new String[needPermissions.size()];
            needPermissions.toArray(needPermissionsArray);
            requestPermissions(needPermissionsArray, REQUEST_NEED_PERMISSIONS);
            for (String permission : needPermissionsArray) {
                Log.d(TAG, "requestPermissions " + permission);
            }
        }

    }

    /**
     * Returns false at the first PERMISSION_DENIED. An empty array, as delivered for an
     * interrupted request, yields true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored. If any result is denied, gotoGame is not
        // called here.
        if (requestCode == REQUEST_NEED_PERMISSIONS) {
            if (!hasAllPermissionsGranted(grantResults)) {
                return;
            }
            gotoGame();
        }
    }

    /**
     * Resumes the Unity player held by UnityPlayerActivity. It can run on every onStart in which
     * all permissions are already granted.
     */
    private void gotoGame() {
        mUnityPlayer.resume();
    }


    @Override
    protected void onResume() {
		super.onResume();
		EYuSDKMgr.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EYuSDKMgr.onPause(this);
	}

	@Override
	protected void onDestroy() {
        super.onDestroy();
        EYuSDKMgr.onDestroy(this);
    }
}

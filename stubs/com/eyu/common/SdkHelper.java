// Stand-in for the EYu common SDK's helper, which can't be had here: it logs what it is given.
package com.eyu.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

public class SdkHelper {

    private static final String TAG = "SdkHelper";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getClass().getSimpleName());
    }

    public static void initAppFlyerSdk(String devKey, AppsFlyerConversionListener listener,
                                       Application application, String uninstallKey) {
        Log.i(TAG, "initAppFlyerSdk devKey=" + devKey + ", uninstallKey=" + uninstallKey);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getSimpleName());
    }
}

// Stand-in for the EYu SDK's remote config, whose server can't be had here: the defaults stay.
package com.eyu.common.firebase;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EyuRemoteConfigHelper {

    private static final String TAG = "EyuRemoteConfigHelper";

    private static Map<String, Object> sDefaults;

    public static void initRemoteConfig(Context context, Map<String, Object> defaults) {
        sDefaults = defaults;
        Log.i(TAG, "initRemoteConfig defaults=" + defaults);
    }

    public static void fetchRemoteConfig() {
        Log.i(TAG, "fetchRemoteConfig: no server here, the defaults stay: " + sDefaults);
    }
}

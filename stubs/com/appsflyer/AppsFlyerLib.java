// Stand-in for the AppsFlyer attribution service, which is not rebuilt here: it logs the tracked events.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * The context is unused here, unlike AppsFlyer's, which reports the event.
     */
    public void trackEvent(Context context, String eventName, Map<String, Object> values) {
        Log.i("AppsFlyerLib", "trackEvent " + eventName + " " + values);
    }
}

// Stand-in for the Unity engine's player, which can't be had here: it logs what the engine would be given.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    private static final String TAG = "UnityPlayer";

    /**
     * Only logs, where Unity's player starts the engine.
     */
    public UnityPlayer(Activity activity) {
        Log.i(TAG, "made for " + activity.getClass().getSimpleName());
    }

    public void resume() {
        Log.i(TAG, "resume: the game runs");
    }

    /** The line logged under the tag Unity is how the game's scripts receive the message here. */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}

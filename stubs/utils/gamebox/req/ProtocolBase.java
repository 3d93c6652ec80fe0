// Stand-in for an outside SDK and its server, which can't be had here: it logs the call.
package utils.gamebox.req;

import android.app.Activity;
import android.util.Log;

public class ProtocolBase {

    public static void postRequest(Activity activity) {
        Log.i("ProtocolBase", "postRequest " + activity.getClass().getSimpleName());
    }
}

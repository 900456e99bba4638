// Stand-in for the OneSignal push SDK (not served by the registry here); see README.
// It logs each tag that the app sends for this device.
package com.onesignal;

import android.util.Log;

public class OneSignal {

    /**
     * Only writes the key and value to the Android log under the tag OneSignal, unlike the real
     * SDK, which attaches the tag to this device's record on the OneSignal service.
     */
    public static void sendTag(String key, String value) {
        Log.i("OneSignal", "sendTag " + key + "=" + value);
    }
}

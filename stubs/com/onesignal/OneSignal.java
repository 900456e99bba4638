// Stand-in for the OneSignal push SDK and its server's tag store (not served by the registry
// here); see README. It keeps the latest value of each tag for this device and logs each one.
package com.onesignal;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {

    private static final Map<String, String> tags = new HashMap<>();

    public static void sendTag(String key, String value) {
        tags.put(key, value);
        Log.i("OneSignal", "sendTag " + key + "=" + value);
    }
}

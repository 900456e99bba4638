// Stand-in for Facebook Audience Network (not served by the registry here); see README.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /** Nothing to set up here: the stand-in's ads need no SDK state. */
    public static void initialize(Context context) {
    }
}

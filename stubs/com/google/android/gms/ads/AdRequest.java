// Stand-in for the Google Mobile Ads SDK (not served by the registry here); see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * canLoad exists only in this stub; the real AdRequest has no such method.
 */
public class AdRequest {

    /** An ad can be fetched for this request when the device has a connected active network. */
    public boolean canLoad(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

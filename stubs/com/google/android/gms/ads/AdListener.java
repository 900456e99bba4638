// Stand-in for the Google Mobile Ads SDK (not served by the registry here); see README.
package com.google.android.gms.ads;

/**
 * Lacks the real class's other callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}

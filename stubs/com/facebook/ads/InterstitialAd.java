// Stand-in for Facebook Audience Network (not served by the registry here); see README.
// A full-screen ad: it loads when a network is connected; show() opens a dialog saying "Ad" and
// closing it reports the dismissal. Callbacks are posted to the main looper, none after destroy().
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class InterstitialAd implements Ad {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    /**
     * The placement id is ignored here, unlike in the real SDK.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        // Success rests only on local connectivity and no ad request is made, unlike the real SDK,
        // which fetches over the network.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final boolean online = info != null && info.isConnected();
        report(new Runnable() {
            @Override
            public void run() {
                loaded = online;
                if (online) {
                    adListener.onAdLoaded(InterstitialAd.this);
                } else {
                    adListener.onError(InterstitialAd.this, new AdError("Network Error"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        // A plain dialog is shown where the real SDK opens its own full-screen activity.
        Dialog screen = new Dialog(context);
        TextView text = new TextView(context);
        text.setText("Ad");
        screen.setContentView(text);
        screen.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                report(new Runnable() {
                    @Override
                    public void run() {
                        adListener.onInterstitialDismissed(InterstitialAd.this);
                    }
                });
            }
        });
        screen.show();
        report(new Runnable() {
            @Override
            public void run() {
                adListener.onInterstitialDisplayed(InterstitialAd.this);
                adListener.onLoggingImpression(InterstitialAd.this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    private void report(final Runnable callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) {
                    callback.run();
                }
            }
        });
    }
}

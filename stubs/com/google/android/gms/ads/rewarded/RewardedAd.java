// Stand-in for the Google Mobile Ads SDK (not served by the registry here); see README.
// A rewarded video: show() opens a dialog saying "Ad"; when the user closes it the reward is
// earned and the ad is closed. Every callback is posted to the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    /** The error code reported when no network is connected. */
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    /**
     * The ad unit id is ignored.
     */
    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
    }

    public void loadAd(final AdRequest request, final RewardedAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Success rests on connectivity alone, and no ad is fetched.
                loaded = request.canLoad(context);
                if (loaded) {
                    callback.onRewardedAdLoaded();
                } else {
                    callback.onRewardedAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        loaded = false;
        Dialog screen = new Dialog(activity);
        TextView text = new TextView(activity);
        text.setText("Ad");
        screen.setContentView(text);
        screen.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Closing always grants the reward, even at once, while the real SDK
                        // grants it only for a watched video.
                        callback.onUserEarnedReward(new RewardItem());
                        callback.onRewardedAdClosed();
                    }
                });
            }
        });
        screen.show();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdOpened();
            }
        });
    }
}

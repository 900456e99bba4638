// Stand-in for the Google Mobile Ads SDK (not served by the registry here); see README.
// A banner: when its ad loads it shows the word "Ad" and reports onAdLoaded on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(final AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Offline it reports nothing, while the real AdView calls onAdFailedToLoad.
                if (!request.canLoad(getContext())) {
                    return;
                }
                removeAllViews();
                TextView text = new TextView(getContext());
                text.setText("Ad");
                addView(text);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}

/*
 * Runs the main screen, which shows the token balance as text and progress, grants 10 tokens for
 * each rewarded video watched, and opens the diamond and gift redeem screens. The rewarded ad and
 * the interstitial are loaded in onCreate and reloaded after each showing, so a fresh ad can be
 * ready for the next tap. Points, the daily counter and the last-seen date live in a
 * SessionManager that onResume creates, and the click handlers and addToken rely on it.
 * checkDateCompate resets the daily counter when the date moves on, and each resume and each
 * earned reward runs it.
 */
package com.lordaVio.giftXreward.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lordaVio.giftXreward.R;
import com.lordaVio.giftXreward.helper.HelperClass;
import com.lordaVio.giftXreward.helper.InternetConnection;
import com.lordaVio.giftXreward.helper.Validation;
import com.lordaVio.giftXreward.session.SessionManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.onesignal.OneSignal;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private SessionManager mSessionManager;
    private RewardedAd rewardedAd;
    private String TAG = getClass().getSimpleName();
    private TextView mTextCount;
    private CircularProgressBar progressBar;
    private LinearLayout mLinearBanner;
    private CardView mCardWatchVideo, mCardRedeemDiamond, mCardRedeemGift;
    /*Admob Banner ads*/
    private AdView mAdView;
    /* facebook Interstial ads*/
    public InterstitialAd interstitialAd;

    InternetConnection internetConnection;
    /**
     * Checked only once in onCreate, so a connection that drops or comes back later is not
     * reflected when the redeem cards are tapped.
     */
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Audience Network is initialized first, before super.onCreate, so it is ready when
        // loadInterstitialAd creates the interstitial below.
        AudienceNetworkAds.initialize(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        internetConnection = new InternetConnection(this);
        isInternetPresent = internetConnection.isConnectingToInternet();
        mCardWatchVideo = findViewById(R.id.card_watch_video);
        mCardRedeemDiamond = findViewById(R.id.card_diamond);
        mCardRedeemGift = findViewById(R.id.card_gift);
        mLinearBanner = findViewById(R.id.linear_banner);
        mTextCount = findViewById(R.id.text_count);
        progressBar = findViewById(R.id.circularProgressBar);
        // The completion callback is empty, and the rewarded and banner requests below are issued
        // right away rather than after initialization finishes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        /*Googel Admob Rewarded Ad*/
        rewardedAd = createAndLoadRewardedAd(getResources().getString(R.string.rewarded_id));
        // Starts the first interstitial load so one can be ready when a redeem card is tapped.
        loadInterstitialAd();

        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner container becomes visible only once an ad has actually loaded; a failed load
        // leaves it unchanged.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mLinearBanner.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * Creates a new RewardedAd and starts loading it, returning the object before the load
     * finishes. The card colour then signals the outcome: one colour once the ad has loaded and
     * another on failure. Callers must keep the returned instance, because onClick checks isLoaded
     * and shows ads only on the field.
     */
    public RewardedAd createAndLoadRewardedAd(String adUnitId) {
        RewardedAd rewardedAd = new RewardedAd(this, adUnitId);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                Log.e(TAG, "onRewardedAdLoaded: ");
                mCardWatchVideo.setCardBackgroundColor(Color.parseColor("#9C27B0"));
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                Log.e(TAG, "onRewardedAdFailedToLoad: ");
                mCardWatchVideo.setCardBackgroundColor(Color.parseColor("#616161"));
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new SessionManager is created on every resume, before checkDateCompate and the click
        // handlers use it, so the click handlers depend on this having run first.
        mSessionManager = new SessionManager(this);
        // Runs before the count is displayed, so a new day's counter reset is already in place
        // when the screen appears.
        checkDateCompate();
        mCardWatchVideo.setOnClickListener(this);
        mCardRedeemDiamond.setOnClickListener(this);
        mCardRedeemGift.setOnClickListener(this);
        // The raw point total drives both views; for example, 250 points gives the text "250" and
        // progress 250.
        mTextCount.setText("" + mSessionManager.getRewardPoint());
        progressBar.setProgress(mSessionManager.getRewardPoint());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the interstitial before the activity is torn down.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    /**
     * Replaces any existing interstitial with a new one and starts loading it. After a dismissal
     * the listener reloads that same instance, so later redeem taps can show an ad without calling
     * this method again. onError and onAdLoaded compare against the field and log only for the
     * current ad.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.add_interstitial_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (ad == interstitialAd) {
                    System.out.println("interstrialInterstitial ad failed to load: " + adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (ad == interstitialAd) {
                    System.out.println("interstrialAd loaded. Click show to present!");
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                System.out.println("interstrial_onLoggingImpression");
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Returns whole days between two calendars by truncating the millisecond difference toward
     * zero: 36 hours apart gives 1, and an end before the start gives zero or a negative value.
     */
    public long daysBetween(Calendar startDate, Calendar endDate) {
        long end = endDate.getTimeInMillis();
        long start = startDate.getTimeInMillis();
        return TimeUnit.MILLISECONDS.toDays(end - start);
    }


    /**
     * Adds 10 points per earned reward (90 becomes 100), then refreshes the text and progress and
     * pushes the new total, global count and counter to OneSignal as tags. It does nothing if
     * onResume has not yet created the session. It ends with checkDateCompate, so a day rollover
     * during viewing also resets the counter.
     */
    private void addToken() {
        if (mSessionManager != null) {
            int rewardPoint = mSessionManager.getRewardPoint() + 10;
            mSessionManager.setRewardPoint(rewardPoint);
            mTextCount.setText("" + mSessionManager.getRewardPoint());
            progressBar.setProgress(mSessionManager.getRewardPoint());
            OneSignal.sendTag("Token", "" + rewardPoint);
            OneSignal.sendTag("GlobalCount", "" + mSessionManager.getGLobalReward());
            OneSignal.sendTag("Counter", "" + mSessionManager.getCheckCounter());
            checkDateCompate();

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_watch_video: {
                // Enforces the daily limit: a video is offered only while the stored counter is
                // below the session's maximum, and checkDateCompate sets that counter back to 0
                // when the day changes.
                if (mSessionManager.getCheckCounter() < mSessionManager.getMaxRewards()) {
                    // The card is greyed out as soon as it is tapped; only a later successful load
                    // in createAndLoadRewardedAd restores the loaded colour.
                    mCardWatchVideo.setCardBackgroundColor(Color.parseColor("#616161"));
                    if (rewardedAd.isLoaded()) {
                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                            @Override
                            public void onRewardedAdOpened() {
                            }

                            @Override
                            public void onRewardedAdClosed() {
                                // A RewardedAd can be shown only once, so closing it replaces the
                                // field with a newly loading instance.
                                rewardedAd = createAndLoadRewardedAd(getResources().getString(R.string.rewarded_id));
                            }

                            @Override
                            public void onUserEarnedReward(RewardItem reward) {
                                // Points are granted only here, when the reward is earned, not
                                // when the ad opens or closes.
                                addToken();
                            }

                            @Override
                            public void onRewardedAdFailedToShow(int errorCode) {
                            }
                        };
                        rewardedAd.show(this, adCallback);

                    } else {
                        Snackbar.make(mCardWatchVideo, "The rewarded video wasn't loaded yet, try after sometime", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(mCardWatchVideo, "Today limit over, try after sometime", Snackbar.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.card_diamond: {
                Intent intent = new Intent(MainActivity.this, RedeemDiamondActivity.class);
                // Every branch opens the redeem screen; the interstitial is added only when a
                // connection was found at launch and an ad is loaded. Starting the activity before
                // show puts the ad over the new screen, so the user lands on the redeem screen
                // after dismissing it.
                if (isInternetPresent) {
                    if (interstitialAd.isAdLoaded()) {
                        startActivity(intent);
                        interstitialAd.show();
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
                break;
            }
            case R.id.card_gift: {
                Intent intent = new Intent(MainActivity.this, RedeemGiftActivity.class);
                // Same flow as the diamond card, but it opens RedeemGiftActivity.
                if (isInternetPresent) {
                    if (interstitialAd.isAdLoaded()) {
                        startActivity(intent);
                        interstitialAd.show();
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * Starts from the stored last date, or from the install date when none is stored yet, and
     * compares it with today formatted as MM/dd/yyyy. When getCountOfDays returns a positive
     * number, today becomes the new last date and the daily counter goes back to 0. For example, a
     * last date from the previous day gives a count of 1 and a reset, while the same day gives no
     * change.
     */
    public void checkDateCompate() {
        String startDate = mSessionManager.getLastDate();
        if (!(Validation.validateString(startDate))) {
            startDate = HelperClass.getInstallDate(this);
        }
        String endDate = HelperClass.getDate(Calendar.getInstance().getTimeInMillis(), "MM/dd/yyyy");
        int days = HelperClass.getCountOfDays(startDate, endDate);
        if (days > 0) {
            mSessionManager.setLastDate(endDate);
            mSessionManager.setCheckCounter(0);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}

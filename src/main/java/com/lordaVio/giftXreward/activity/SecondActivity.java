/*
 * Hub screen that sends card taps to other activities, showing an interstitial ad first when one
 * is ready. onCreate checks connectivity once, initializes the Facebook and Google ad SDKs, and
 * starts loading one interstitial from each; onResume makes this activity the click listener for
 * four cards. The Step card uses the Google ad and opens StepActivity when the ad closes, and the
 * Get Token card uses the Facebook ad, whose dismissal callback opens MainActivity. With no
 * connection or no ready ad, both cards open their target directly. onDestroy releases the
 * Facebook ad objects.
 */
package com.lordaVio.giftXreward.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lordaVio.giftXreward.R;
import com.lordaVio.giftXreward.helper.HelperClass;
import com.lordaVio.giftXreward.helper.InternetConnection;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

public class SecondActivity extends AppCompatActivity implements View.OnClickListener {


    private RelativeLayout mRelativeHomemain;
    private CardView mCardGetToken;
    private CardView mCardShareApp;
    private CardView mCardRateApp;
    private CardView mCardStep;

    InternetConnection internetConnection;

    //google full screen ad
    private com.google.android.gms.ads.InterstitialAd mfullscreenAd;

    //Fb intrestial ad
    public com.facebook.ads.InterstitialAd interstitialAd;
    private AdView bannerAdView;
    /**
     * Set once in onCreate and never refreshed, so a connection lost or regained later does not
     * change which branch onClick takes.
     */
    Boolean isInternetPresent = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Audience Network is initialized before loadInterstitialAd creates and loads the
        // Facebook interstitial below.
        AudienceNetworkAds.initialize(this);
        setContentView(R.layout.activity_second);

        //CHECK INTERNET CONNECTION
        internetConnection = new InternetConnection(SecondActivity.this);
        isInternetPresent = internetConnection.isConnectingToInternet();


        //defined
        mRelativeHomemain = findViewById(R.id.relative_homemain);
        mCardGetToken = findViewById(R.id.card_get_token);
        mCardStep = findViewById(R.id.card_step);
        mCardShareApp = findViewById(R.id.card_share_app);
        mCardRateApp = findViewById(R.id.card_rate_app);


        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(SecondActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        //FACEBOOK INTERSTRIAL
        loadInterstitialAd();


        //GOOGLE INTERSTRIAL
        mfullscreenAd = new com.google.android.gms.ads.InterstitialAd(SecondActivity.this);
        mfullscreenAd.setAdUnitId(getResources().getString(R.string.fullscreen_id));
        mfullscreenAd.loadAd(new AdRequest.Builder().build());


        // Tags the user with the install date from HelperClass each time this screen is created.
        OneSignal.sendTag("INSTALLED", HelperClass.getInstallDate(getApplicationContext()));
    }

    @Override
    public void onDestroy() {
        // Both ad objects are destroyed and set to null before super.onDestroy; the null checks
        // let this run even if an ad was never created.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        // Destroy the interstitial.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        super.onDestroy();
    }

    //interstrial fb ad
    private void loadInterstitialAd() {
        // Any existing ad is destroyed first, so a reload never leaves an old InterstitialAd
        // alive.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }


        //load the add
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.add_interstitial_id));

        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // When the Get Token card shows the ad, this is the only path to MainActivity, so
                // the screen change waits until the user closes the ad.
                Intent intent = new Intent(SecondActivity.this, MainActivity.class);
                startActivity(intent);


            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                System.out.println("interstrial_onLoggingImpression");
            }
        };
        // The listener is set before loadAd, so it is in place when load events arrive.
        interstitialAd.setAdListener(interstitialAdListener);


        interstitialAd.loadAd();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are attached in onResume; setting the same listener again on each resume has
        // no extra effect.
        mCardStep.setOnClickListener(this);
        mCardGetToken.setOnClickListener(this);
        mCardShareApp.setOnClickListener(this);
        mCardRateApp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Dispatches by view id to the four cards registered in onResume; any other id falls
        // through with no action.
        switch (view.getId()) {

            case R.id.card_share_app:
                HelperClass.shareApp(SecondActivity.this);
                break;
            case R.id.card_rate_app:

                HelperClass.showRateDialog(SecondActivity.this);

                break;
            case R.id.card_step:
                if (isInternetPresent) {

                    // isLoaded guards show(): when it is false, StepActivity is opened at once
                    // instead.
                    if (mfullscreenAd != null && mfullscreenAd.isLoaded()) {
                        Intent i = new Intent(SecondActivity.this, StepActivity.class);
                        mfullscreenAd.show();
                        // The listener is set right after show(); onAdClosed first starts loading
                        // the next ad and then opens StepActivity, so the screen change waits for
                        // the ad to close.
                        mfullscreenAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                //Reload ad after ad close
                                mfullscreenAd.loadAd(new AdRequest.Builder().build());
                                startActivity(i);
                            }
                        });
                    } else {
                        //if ad not loaded
                        Intent i = new Intent(SecondActivity.this, StepActivity.class);
                        startActivity(i);
                    }
                } else {
                    //if no internet
                    Intent i = new Intent(SecondActivity.this, StepActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.card_get_token:
                if (isInternetPresent) {
                    // interstitialAd is non-null here because onCreate always creates it; if the
                    // ad is shown, MainActivity is started by onInterstitialDismissed instead of
                    // here.
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        Intent i = new Intent(SecondActivity.this, MainActivity.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(SecondActivity.this, MainActivity.class);
                    startActivity(i);
                }
                break;
        }
    }

    long back_pressed;

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

}

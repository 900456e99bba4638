/*
 * Collects a game ID and checks it against the stored reward points. On success it saves the ID,
 * tags the user in OneSignal with the current counters, clears the points and counter in
 * SessionManager, and passes a prepared request text to HelperClass.sendEmail. onCreate sets up
 * the views and a banner ad, and onResume attaches the send button's handler. SessionManager is
 * the shared store: the message and the tags read it before the reset, so they carry the totals
 * being redeemed.
 */
package com.lordaVio.giftXreward.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lordaVio.giftXreward.R;
import com.lordaVio.giftXreward.helper.HelperClass;
import com.lordaVio.giftXreward.helper.Validation;
import com.lordaVio.giftXreward.session.SessionManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

/**
 * This Class use to "redeem rewards"
 */
public class RedeemGiftActivity extends AppCompatActivity {

    private AdView mAdView;
    private LinearLayout mLinearBanner;
    private EditText mEditId;
    private CardView mCardSend;
    private SessionManager mSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_gift);
        mSessionManager = new SessionManager(this);


        //DEFINE ID
        mLinearBanner = findViewById(R.id.linear_banner);
        mAdView = findViewById(R.id.ad_view);
        mEditId = findViewById(R.id.edit_id);
        mCardSend = findViewById(R.id.card_gift);

        // One request is built here and used by the initialization callback, so the banner load
        // starts only after MobileAds.initialize reports completion.
        AdRequest adRequest = new AdRequest.Builder().build();

        //load banner and show it once loaded
        MobileAds.initialize(RedeemGiftActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Only a successful load reveals the banner container; if the load fails,
                        // its visibility stays as the layout sets it.
                        mLinearBanner.setVisibility(View.VISIBLE);
                    }
                });
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached on each resume; setOnClickListener replaces any earlier listener, so repeated
        // resumes do not stack handlers.
        mCardSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ID must pass Validation.validateString and be longer than 8 characters: a
                // 9-character ID passes, while an 8-character one gets the GAME ID alert.
                if (Validation.validateString(mEditId.getText().toString()) && mEditId.getText().toString().length() > 8) {

                    //token check
                    if (HelperClass.isValidToken(mSessionManager.getRewardPoint())) {

                        //SAVE ID
                        mSessionManager.setID(mEditId.getText().toString());
                        // The ID is read back from SessionManager right after setID, so the text
                        // holds the value just saved; the point total and counter are read here,
                        // before the reset below.
                        String mEmailBody = "Dear," + "\n    " +
                                "Gift Convert," + "\n    " +
                                "Please convert my tokens into reward or diamond, total tokens : " + mSessionManager.getRewardPoint() + "\n" +
                                "FF game id is : " + mSessionManager.getID() + "\n" +
                                "Installation Date : " + HelperClass.getInstallDate(RedeemGiftActivity.this) + "\n" +
                                "Counter : " + mSessionManager.getCheckCounter() + ". " + "\n" +
                                "Thank you.. " + "\n\n" +
                                "NOTE: " + "\n" +
                                "I have agreed and sharing this ID for the gift and rewards for further processing.";

                        // Tags go out before the reset, so Token and Counter report the totals
                        // being redeemed, not zero.
                        OneSignal.sendTag("ID", mSessionManager.getID());
                        OneSignal.sendTag("Token", "" + mSessionManager.getRewardPoint());
                        OneSignal.sendTag("Counter", "" + mSessionManager.getCheckCounter());
                        OneSignal.sendTag("GlobalCount", "" + mSessionManager.getGLobalReward());
                        OneSignal.sendTag("Type", "GIFT");


                        //RESET TOKEN AND REWARD COUNTER
                        mSessionManager.setRewardPoint(0);
                        mSessionManager.setCheckCounter(0);


                        HelperClass.sendEmail(RedeemGiftActivity.this, mEmailBody);


                    } else {
                        HelperClass.showAlert(RedeemGiftActivity.this, "Token", "Please collect atleat " + 5000 + " token to send your request.");
                    }

                } else {
                    HelperClass.showAlert(RedeemGiftActivity.this, "GAME ID", "Please enter proper or valid game ID of FF to get rewards.");
                }
            }
        });
    }

}

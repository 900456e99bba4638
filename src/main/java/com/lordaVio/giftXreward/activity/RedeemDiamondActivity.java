/*
 * Collects the user's game ID and checks that it is long enough and that the token balance passes
 * the helper's check. If both pass, it builds a conversion request message, sends the ID, tokens,
 * counters and type to OneSignal as tags, clears the local tokens and counter, and hands the
 * message to the email helper. The banner ad is requested only after MobileAds initialization
 * completes, and its container is shown once an ad loads.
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

public class RedeemDiamondActivity extends AppCompatActivity {

    private EditText mEditId;
    private CardView mCardSend;
    private AdView mAdView;
    private LinearLayout mLinearBanner;
    private SessionManager mSessionManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_diamond);
        mSessionManager = new SessionManager(this);
        mLinearBanner = findViewById(R.id.linear_banner);
        mAdView = findViewById(R.id.ad_view);
        mEditId = findViewById(R.id.edit_id);
        mCardSend = findViewById(R.id.card_diamond);

        // Built once and declared final so the initialization callback can use it when it fires
        // later.
        final AdRequest adRequest = new AdRequest.Builder().build();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mLinearBanner.setVisibility(View.VISIBLE);
                    }
                });
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        mCardSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ID must pass validateString and be more than 8 characters long: 9 characters
                // is accepted, while exactly 8 is rejected with the GAME ID alert.
                if (Validation.validateString(mEditId.getText().toString()) && mEditId.getText().toString().length() > 8) {
                    // The balance rule lives in HelperClass.isValidToken; the alert below names
                    // 5000 tokens as the target.
                    if (HelperClass.isValidToken(mSessionManager.getRewardPoint())) {
                        // The ID is stored first because the message and the ID tag below read it
                        // back from the session.
                        mSessionManager.setID(mEditId.getText().toString());
                        // Built before the reset further down, so it carries the current token
                        // total and counter rather than zeros.
                        String msg = "Dear," + "\n" +
                                "    Dimond Convert," + "\n" +
                                "    Please convert my tokens into reward or diamond, total tokens : " + mSessionManager.getRewardPoint() + "\n" +
                                "FF game id is : " + mSessionManager.getID() + "\n" +
                                "Installation Date : " + HelperClass.getInstallDate(RedeemDiamondActivity.this) + "\n" +
                                "Counter : " + mSessionManager.getCheckCounter() + ". \n" +
                                "Thank you.. \n\nNOTE: \n" +
                                "I have agreed and sharing this ID for the gift and rewards for further processing.";

                        // Tags are sent with the pre-reset totals, together with Type DIAMOND.
                        OneSignal.sendTag("ID", mSessionManager.getID());
                        OneSignal.sendTag("Token", "" + mSessionManager.getRewardPoint());
                        OneSignal.sendTag("Counter", "" + mSessionManager.getCheckCounter());
                        OneSignal.sendTag("GlobalCount", "" + mSessionManager.getGLobalReward());
                        OneSignal.sendTag("Type", "DIAMOND");
                        // Tokens and counter are cleared after the message and tags have captured
                        // them and before the email helper runs, so returning to the main screen
                        // shows 0.
                        mSessionManager.setRewardPoint(0);
                        mSessionManager.setCheckCounter(0);
                        HelperClass.sendEmail(RedeemDiamondActivity.this, msg);
                    } else {
                        HelperClass.showAlert(RedeemDiamondActivity.this, "Token", "Please collect atleat 5000 token to send your request.");
                    }
                } else {
                    HelperClass.showAlert(RedeemDiamondActivity.this, "GAME ID", "Please enter proper or valid game ID of FF to get rewards.");
                }
            }
        });
    }
}

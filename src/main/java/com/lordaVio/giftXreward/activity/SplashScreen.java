/*
 * Entry screen that blocks progress until a privacy-policy checkbox is ticked, keeping the
 * checkbox state in SessionManager. onResume restores the checkbox, wires the Continue button and
 * the policy link, and opens PrivacyPolicyActivity automatically once while the session's
 * first-time flag is false. Continuing with the box checked stores true, moves to SecondActivity
 * and closes this screen.
 */
package com.lordaVio.giftXreward.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lordaVio.giftXreward.R;
import com.lordaVio.giftXreward.session.SessionManager;
import com.google.android.material.snackbar.Snackbar;

public class SplashScreen extends AppCompatActivity {

    private Button mButtonContinue;
    private CheckBox mCheckPrivacy;
    private TextView mTextReadPrivacyPolicy;
    private TextView mTextVersion;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        sessionManager = new SessionManager(this);


        //DEFINED ID
        mButtonContinue = findViewById(R.id.button_continue);
        mCheckPrivacy = findViewById(R.id.checked_privacy_policy);
        mTextReadPrivacyPolicy = findViewById(R.id.text_read_privacy_policy);
        mTextVersion = findViewById(R.id.text_version);

        // The version label is a fixed string, not read from the package info.
        mTextVersion.setText("VERSION : 1.0.5 (5) ");


    }


    @Override
    protected void onResume() {
        super.onResume();

        //Checked or not
        mCheckPrivacy.setChecked(sessionManager.isPrivacyChecked());

        //Continue after accept privacy policy
        mButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing Continue with the box unchecked also writes false, so an earlier
                // acceptance is cleared.
                if (mCheckPrivacy.isChecked()) {
                    sessionManager.setPrivacyChecked(true);
                    processfurther();
                } else {
                    sessionManager.setPrivacyChecked(false);
                    Snackbar.make(mButtonContinue, "Please accept privacy policy", Snackbar.LENGTH_SHORT).show();
                }
            }
        });


        //checked first time
        if (!sessionManager.isFirstTime()) {
            // The flag is set before the policy screen starts, so later resumes, including the one
            // after returning, do not open it again.
            sessionManager.setFirstTime(true);
            startActivity(new Intent(SplashScreen.this, PrivacyPolicyActivity.class));
        }


        //read privacy policy
        mTextReadPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashScreen.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });

    }

    //PROCESS WHEN ALL CHECK CLEAR
    private void processfurther() {
        Intent intent = new Intent(SplashScreen.this, SecondActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so pressing back from SecondActivity does
        // not return here.
        finish();
    }


}

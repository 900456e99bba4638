/*
 * Shows the privacy policy text read from a bundled asset and records whether the user accepted
 * it. The Accept button stores true and closes the screen only when the checkbox is ticked;
 * otherwise it stores false and shows a prompt.
 */
package com.lordaVio.giftXreward.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lordaVio.giftXreward.R;
import com.lordaVio.giftXreward.session.SessionManager;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private Button mButtonAccept;
    private CheckBox mCheckPrivacy;
    private TextView mTextPrivacyPolicy;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        sessionManager = new SessionManager(this);
        mButtonAccept = findViewById(R.id.button_accept);
        mTextPrivacyPolicy = findViewById(R.id.text_privacy_policy);
        mCheckPrivacy = findViewById(R.id.checked_privacy_policy);
        try {
            // The whole asset is read in one call into a buffer sized by available(), then decoded
            // with the platform default charset.
            InputStream is = getAssets().open("privacy policy.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String privacyPolicyText = new String(buffer);
            mTextPrivacyPolicy.setText(privacyPolicyText);
        } catch (IOException e) {
            // A read failure is rethrown unchecked, so the activity fails to start instead of
            // showing an empty policy.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached on resume, and each tap overwrites the stored flag, so tapping
        // with the box unticked sets it back to false.
        mButtonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCheckPrivacy.isChecked()) {
                    sessionManager.setPrivacyChecked(true);
                    finish();
                } else {
                    sessionManager.setPrivacyChecked(false);
                    Snackbar.make(mButtonAccept, "Please accept privacy policy", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }
}

/*
 * Only inflates the activity_step layout; the screen keeps no state and runs no logic of its own.
 */
package com.lordaVio.giftXreward.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lordaVio.giftXreward.R;

/**
 * Shows the steps from watching videos to redeeming tokens.
 */
public class StepActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);
    }
}

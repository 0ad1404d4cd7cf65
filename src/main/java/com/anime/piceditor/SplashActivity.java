package com.anime.piceditor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.SplashCountDownTimer;

/**
 * Shows the logo for three seconds, then hands over to the app-open ad and the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The duration is 3000 milliseconds; what happens when it ends is left to the timer.
        new SplashCountDownTimer(this, 3000).start();
    }
}

/*
 * Shows splash_screen_layout and, after SPLASH_DURATION, starts BahrainNavigationActivity from a
 * main-looper Handler. It then finishes itself, so back from the navigation screen never returns
 * here.
 */
package bh.gov.bahrainweather.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import bh.gov.bahrainweather.R;

/**
 * Launcher: shows the splash screen, then the navigation activity.
 */
public class SplashScreenActivity extends AbstractActivity {

    /**
     * Milliseconds, as postDelayed expects.
     */
    private static final long SPLASH_DURATION = 1500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mStartNavigation = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashScreenActivity.this, BahrainNavigationActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.splash_screen_layout);
        mHandler.postDelayed(mStartNavigation, SPLASH_DURATION);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable keeps a splash closed before the delay ends from still
        // opening the navigation activity.
        mHandler.removeCallbacks(mStartNavigation);
        super.onDestroy();
    }
}

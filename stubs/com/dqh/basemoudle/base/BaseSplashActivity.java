package com.dqh.basemoudle.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the base module's splash screen (com.dqh.basemoudle is not served). It shows the
 * app's name for SPLASH_TIME ms, then starts getToActivityClass() and finishes. Opened with
 * from=1 it only finishes, which returns the user to the screen they left. The splash ad of the
 * original is an ad service and is not rebuilt.
 */
public abstract class BaseSplashActivity extends Activity {

    public static final long SPLASH_TIME = 1500;

    public abstract Class getToActivityClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        name.setTextSize(32);
        name.setGravity(Gravity.CENTER);
        setContentView(name);
        final boolean back = getIntent().getIntExtra("from", 0) == 1;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!back) {
                    startActivity(new Intent(BaseSplashActivity.this, getToActivityClass()));
                }
                finish();
            }
        }, SPLASH_TIME);
    }
}

/*
 * Starts nextActivityClass() and finishes at once, and never calls getAppId() or getPosId().
 */
package me.dangfeng.lib.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the ad library's splash screen, which no registry serves: it shows no ad and calls
 * no network. It starts nextActivityClass() and finishes.
 */
public abstract class SplashActivity extends Activity {

    protected abstract Class nextActivityClass();

    protected abstract String getAppId();

    protected abstract String getPosId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, nextActivityClass()));
        finish();
    }
}

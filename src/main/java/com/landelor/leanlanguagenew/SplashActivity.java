/*
 * Launch screen that applies the saved native language, fades its text in, then hands over to
 * MainActivity, possibly by way of an interstitial. onCreate sets the locale or, with none saved,
 * stores the device language name; onWindowFocusChanged runs the animation and the ad or
 * navigation step a single time, guarded by started.
 */
package com.landelor.leanlanguagenew;

import core.SettingsStore;
import core.ConfigHolder;

import app.util.AppUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.Reference;
import java.util.Locale;

import callbacks.SplashAdCallback;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends FragmentActivity {
    public SettingsStore preferences;
    /**
     * Guards the one-time start, since the window can gain focus more than once.
     */
    public boolean started = false;
    public static final int DEFAULT_FLAG = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = SettingsStore.getInstance(this);

        String nativeLanguageCode = preferences.getString("language_native_code");
        Configuration config = getResources().getConfiguration();

        // A saved code becomes the process default locale and updates this context's resources, so
        // the layout set below uses its strings.
        if (!TextUtils.isEmpty(nativeLanguageCode)) {
            Locale locale = new Locale(nativeLanguageCode);
            Locale.setDefault(locale);
            config.locale = locale;
            getResources().updateConfiguration(config,
                    getResources().getDisplayMetrics());
        } else {
            //Default locale
            Locale myLocale = config.locale;
            // With no code, the device language's English name is stored in lowercase, so a German
            // locale gives "german"; commit writes it at once, before MainActivity reads it as the
            // adapter query.
            String language = myLocale.getDisplayLanguage(new Locale("en")).toLowerCase();
            SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
            editor.putString("language_native", language);
            editor.commit();
        }
        setContentView(R.layout.content_splash);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if(hasFocus && !started) {
            started  = true;
            ViewGroup splashText = findViewById(R.id.splashText);
            int screenHeight = AppUtils.getDisplayMetrics(this).heightPixels;
            // Each child fades to full opacity over 3 s; the first, at i == DEFAULT_FLAG, also
            // rises by an eighteenth of the screen height, 100 px on a 1800 px screen.
            int locationY = screenHeight/18;

            for(int i = 0; i < splashText.getChildCount(); i++){
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(splashText.getChildAt(i));
                animator.alpha(1.0F);
                animator.setDuration(3000L);
                DecelerateInterpolator interpolator = new DecelerateInterpolator();
                animator.setInterpolator(interpolator);
                if(i==DEFAULT_FLAG){
                    animator.translationY(-locationY);
                }
                animator.start();
            }

            if(!preferences.getBoolean("com.landelor.learngerman:premium") && AppUtils.isNetworkConnected(this)) {
                // First launch or an eau value of -1 loads an interstitial, otherwise one is
                // shown; both get a SplashAdCallback with code 0 or 1. Premium or offline users go
                // straight to MainActivity.
                if (preferences.getBoolean("com.landelor.learngerman:f_launch") || preferences.getInt("com.landelor.learngerman:eau") == -1) {
                    ConfigHolder.getInstance().loadInterstitialAd(this, new SplashAdCallback(this, 0));
                } else {
                    ConfigHolder.getInstance().showInterstitialAd(this, new SplashAdCallback(this, 1));
                }
            } else {
                startMainActivity();
            }
            super.onWindowFocusChanged(true);
        }
    }
    public final void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finished so that back from MainActivity does not return here.
        finish();
    }
    /**
     * Back is ignored while the splash runs.
     */
    @Override
    public final void onBackPressed() {

    }
}

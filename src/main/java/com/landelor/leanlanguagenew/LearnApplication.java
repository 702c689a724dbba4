package com.landelor.leanlanguagenew;

import core.SettingsStore;

import app.util.AppUtils;

import android.app.Application;

import androidx.preference.PreferenceManager;
import androidx.work.Configuration;

public class LearnApplication extends Application implements Configuration.Provider {

    @Override
    public final void onCreate() {
        super.onCreate();
        // The settings' defaults (colours, text size, goal) are read before the settings screen opens.
        PreferenceManager.setDefaultValues(this, R.xml.preferences_pinyin, false);
        final SettingsStore preferences = SettingsStore.getInstance(this);
        // The reminder is scheduled only while the first-launch flag is set; MainActivity clears
        // it after the first category load.
        if (preferences.getBoolean("com.landelor.learngerman:f_launch")) {
            AppUtils.scheduleReminder(this, 60);
        }
    }

    /** WorkManager starts on demand with the default configuration. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}

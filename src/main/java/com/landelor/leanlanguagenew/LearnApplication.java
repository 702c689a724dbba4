package com.landelor.leanlanguagenew;

import core.SettingsStore;

import app.util.AppUtils;

import android.app.Application;

public class LearnApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        final SettingsStore preferences = SettingsStore.getInstance(this);
        // The reminder is scheduled only while the first-launch flag is set; MainActivity clears
        // it after the first category load.
        if (preferences.getBoolean("com.landelor.learngerman:f_launch")) {
            AppUtils.scheduleReminder(this, 60);
        }
    }
}

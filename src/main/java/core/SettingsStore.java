package core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's preference store: the default SharedPreferences (the ones the settings screen
 * writes), read with the defaults the app relies on.
 */
public class SettingsStore {
    public final SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    private SettingsStore(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // One editor per instance. Each put is applied at once and written asynchronously.
        this.editor = this.preferences.edit();
    }

    public static SettingsStore getInstance(Context context) {
        // A new instance per call, so nothing is shared beyond the SharedPreferences themselves.
        return new SettingsStore(context);
    }

    /** False when absent, except the first-launch flag, which starts out true. */
    public boolean getBoolean(String key) {
        return this.preferences.getBoolean(key, "com.landelor.learngerman:f_launch".equals(key));
    }

    /** Null when absent. */
    public String getString(String key) {
        return this.preferences.getString(key, null);
    }

    /** 0 when absent. */
    public int getInt(String key) {
        return this.preferences.getInt(key, 0);
    }

    /** Reads a value stored as int (text_size), 14 when absent. */
    public float getFloat(String key) {
        // Reads an int, so a key stored as a float throws ClassCastException here.
        return this.preferences.getInt(key, 14);
    }

    public void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        this.editor.putInt(key, value).apply();
    }

    /** Whether the romanization switch of this language (stored under its name) is on. */
    public boolean usesPinyin(String language) {
        return getBoolean(language);
    }
}

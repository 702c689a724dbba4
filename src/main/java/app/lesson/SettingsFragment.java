/*
 * Builds the settings screen and ties each listed preference to one shared change listener.
 * onCreatePreferences picks the pinyin variant of the XML when the language string resource is one
 * of nine listed languages. It then runs bindPreferenceSummary for each key, adding roma_color
 * only in that variant. bindPreferenceSummary attaches the listener and feeds it the stored value
 * at once, so the screen opens in the state that same handler gives later changes.
 */
package app.lesson;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.landelor.leanlanguagenew.R;

import app.compat.StringUtils;
import app.billing.PagerTitleProvider;

import java.util.Arrays;
import java.util.Objects;

public class SettingsFragment extends PreferenceFragmentCompat {
    public final PagerTitleProvider prefListener = new PagerTitleProvider(2, this);

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        String language = getString(R.string.language);
        boolean contains = Arrays.asList(new String[]{"arabic", "belarusian", "chinese", "greek", "hebrew", "japanese",
                "korean", "russian", "thailand"}).contains(language);
        int identifier = contains ? R.xml.preferences_pinyin : R.xml.preferences;
        setPreferencesFromResource(identifier, rootKey);
        Preference languageNative = findPreference("language_native");
        // Each key must exist in the chosen XML; a missing one makes requireNonNull throw, and the
        // screen fails to open.
        Objects.requireNonNull(languageNative);
        bindPreferenceSummary(languageNative);
        Preference notificationTime = findPreference("notification_time");
        Objects.requireNonNull(notificationTime);
        bindPreferenceSummary(notificationTime);
        Preference nativeColor = findPreference("native_color");
        Objects.requireNonNull(nativeColor);
        bindPreferenceSummary(nativeColor);
        Preference goalTarget = findPreference("goal_target");
        Objects.requireNonNull(goalTarget);
        bindPreferenceSummary(goalTarget);
        Preference textSize = findPreference("text_size");
        Objects.requireNonNull(textSize);
        bindPreferenceSummary(textSize);
        if (contains) {
            Preference romaColor = findPreference("roma_color");
            Objects.requireNonNull(romaColor);
            bindPreferenceSummary(romaColor);
        }
    }

    public final void bindPreferenceSummary(Preference preference) {
        PagerTitleProvider listener = this.prefListener;
        preference.setOnPreferenceChangeListener(listener);
        Context context = preference.getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String key = preference.getKey();
        Object value;
        // text_size is stored as an int with default 14, while every other key is read as a string
        // with an empty default. Reading a key with the wrong type makes SharedPreferences throw
        // ClassCastException.
        if ("text_size".equals(key)) {
            value = Integer.valueOf(sharedPreferences.getInt(key, 14));
        } else {
            value = sharedPreferences.getString(key, "");
        }
        listener.handlePreferenceChange(preference, value);
    }
}

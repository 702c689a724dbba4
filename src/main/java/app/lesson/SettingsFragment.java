package app.lesson;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.landelor.leanlanguagenew.R;

import app.compat.StringUtils;
import app.billing.PagerTitleProvider;
import prefs.BasePreferenceFragment;
import prefs.NativeAdImageProxy;
import prefs.PreferenceXmlInflater;
import app.util.AppUtils;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Objects;

/**
 * Settings screen whose XML and bound summaries depend on the learned language.
 */
public class SettingsFragment extends BasePreferenceFragment {
    public final PagerTitleProvider prefListener = new PagerTitleProvider(2, this);

    @Override // prefs.BasePreferenceFragment
    public final void onCreatePreferences(String rootKey) {
        String language = q(R.string.language);
        Hashtable hashtable = AppUtils.typefaceCache;
        // Languages in this list get the XML that also holds "roma_color". The list must stay in
        // step with the block at the end that binds that key.
        boolean contains = Arrays.asList(new String[]{"arabic", "belarusian", "chinese", "greek", "hebrew", "japanese",
                "korean", "russian", "thailand"}).contains(language);
        int identifier = contains ? R.xml.preferences_pinyin : R.xml.preferences;
        NativeAdImageProxy nativeAdImageProxy = this.preferenceManager;
        // The manager must already exist, so this must run after the fragment is created.
        if (nativeAdImageProxy == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = U();
        // The flag stays true through inflation and is cleared only after the pending editor, if
        // any, has been applied.
        nativeAdImageProxy.noCommit = true;
        PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, nativeAdImageProxy);
        XmlResourceParser xml = context.getResources().getXml(identifier);
        PreferenceGroup group;
        try {
            group = inflater.inflate(xml);
        } finally {
            xml.close();
        }
        PreferenceScreen preferenceScreen = (PreferenceScreen) group;
        Preference preference = preferenceScreen;
        preference.k(nativeAdImageProxy);
        SharedPreferences.Editor editor = nativeAdImageProxy.editor;
        if (editor != null) {
            editor.apply();
        }
        nativeAdImageProxy.noCommit = false;
        // A non-null rootKey selects a nested screen. It must name a PreferenceScreen, or
        // IllegalArgumentException is thrown.
        if (rootKey != null) {
            preference = preferenceScreen.z(rootKey);
            if (!(preference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(StringUtils.concat("Preference object with key ", rootKey,
                        " is not a PreferenceScreen"));
            }
        }
        PreferenceScreen rootScreen = (PreferenceScreen) preference;
        NativeAdImageProxy currentManager = this.preferenceManager;
        PreferenceGroup currentScreen = currentManager.preferenceScreen;
        // The screen is swapped only when it changes. If init is done, message 1 is posted unless
        // one is already queued, so repeated calls never queue duplicates.
        if (rootScreen != currentScreen) {
            if (currentScreen != null) {
                currentScreen.n();
            }
            currentManager.preferenceScreen = rootScreen;
            if (rootScreen != null) {
                this.havePrefs = true;
                if (this.initDone) {
                    Handler messageHandler = this.handler;
                    if (!messageHandler.hasMessages(1)) {
                        messageHandler.obtainMessage(1).sendToTarget();
                    }
                }
            }
        }
        // Each key must exist in both XML files. A missing one makes requireNonNull throw.
        Preference languageNative = findPreference("language_native");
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

    /**
     * Attaches the shared listener and calls it once with the stored value, so the summary shows
     * before any change. text_size is stored as an int with default 14; the other keys are strings
     * defaulting to "".
     */
    public final void bindPreferenceSummary(Preference preference) {
        PagerTitleProvider listener = preference.e_2 = this.prefListener;
        Context context = preference.a;
        SharedPreferences sharedPreferences = context.getSharedPreferences(NativeAdImageProxy.getSharedPreferencesName(context), 0);
        String key = preference.l;
        Object value;
        if ("text_size".equals(key)) {
            value = Integer.valueOf(sharedPreferences.getInt(key, 14));
        } else {
            value = sharedPreferences.getString(key, "");
        }
        listener.handlePreferenceChange(preference, value);
    }
}

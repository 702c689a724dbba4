/*
 * Holds the ad flag configuration that AdsInitializer.get sets up, and answers flag lookups.
 * Readers call getFlag, which waits on initLatch until setup ends. It returns each flag's current
 * value when setup failed, found no preferences or chose local-only mode. Otherwise it reads the
 * flag from the JSON, the manifest metadata or the preferences, according to the flag's source. As
 * a preference listener, it re-parses the JSON whenever flag_configuration changes.
 */
package ads.binder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.StrictMode;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlagStore implements android.content.SharedPreferences.OnSharedPreferenceChangeListener
{
    public final Object lock;
    /**
     * Opened when setup ends; getFlag blocks on it.
     */
    public final ConditionVariable initLatch;
    public volatile boolean initialized;
    public volatile boolean initializing;
    public SharedPreferences sharedPrefs;
    public Bundle metaData;
    public JSONObject json;
    public Context context;

    public boolean isGmsApp;
    public boolean localOnly;

    public final Object getFlag(ConfigFlag flag) {
        // Waits at most 5000 ms; on timeout it throws only when no setup is in progress, and
        // otherwise goes on without the latch.
        if (!this.initLatch.block(5000)) {
            synchronized (this.lock) {
                if (!this.initializing) {
                    throw new IllegalStateException("Flags.initialize() was not called!");
                }
            }
        }
        if (!this.initialized || this.sharedPrefs == null || this.localOnly) {
            synchronized (this.lock) {
                if (!this.initialized || this.sharedPrefs == null || this.localOnly) {
                    return flag.currentValue();
                }
            }
        }
        switch (flag.source) {
            case 1:
                // Source 1 reads the JSON and falls through to the preferences when the key is
                // absent.
                if (!this.json.has(flag.key)) {
                    break;
                }
                return flag.readFromJson(this.json);
            case 2:
                Bundle metadata = this.metaData;
                // Source 2 uses the manifest metadata, or the current value when none was loaded.
                if (metadata == null) {
                    return flag.currentValue();
                }
                return flag.readFromBundle(metadata);
        }
        StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
        try {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(oldPolicy)
                    .permitDiskReads()
                    .permitDiskWrites()
                    .build());
            return flag.readFromPreferences(this.sharedPrefs);
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    {
        this.initialized = false;
        this.initializing = false;
        this.context = null;
        this.sharedPrefs = null;
        this.metaData = new Bundle();
        this.json = new JSONObject();
        this.isGmsApp = false;
        this.localOnly = false;
        this.lock = new Object();

        this.initLatch = new ConditionVariable();
    }

    public final void loadFlagJson(SharedPreferences sharedPrefs) {
        if (sharedPrefs == null) {
            return;
        }
        try {
            // Malformed JSON keeps the previous object.
            this.json = new JSONObject(
                    (String) FlagUtils.callPermissively(new CompatWrapper(0, sharedPrefs)));
        } catch (JSONException e) {
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if ("flag_configuration".equals(str)) {
            loadFlagJson(sharedPreferences);
        }
    }
}

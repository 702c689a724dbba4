/*
 * Holder for one SharedPreferences instance, published by AdsInitializer during flag setup.
 */
package ads.binder;

import android.content.SharedPreferences;

public final class SharedPrefsHolder
{
    public final SharedPreferences prefs;

    public SharedPrefsHolder(SharedPreferences prefs)
    {
        this.prefs = prefs;
    }
}

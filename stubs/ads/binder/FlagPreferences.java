// Stand-in for the Google Mobile Ads holder of the flag shared preferences.
package ads.binder;

import java.util.concurrent.atomic.AtomicReference;

public final class FlagPreferences {
    public static final AtomicReference holder = new AtomicReference();
}

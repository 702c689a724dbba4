// Stand-in for the Google Mobile Ads client logger (zzcgp); logs to android.util.Log.
package adutil;

import android.util.Log;

public final class AdLog {
    public static void warn(Throwable throwable) {
        Log.w("Ads", "", throwable);
    }
}

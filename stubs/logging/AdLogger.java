// Stand-in for the Google Mobile Ads client logger (zzcgp / zzm); logs to android.util.Log.
package logging;

import android.util.Log;

public final class AdLogger {
    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void warn(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}

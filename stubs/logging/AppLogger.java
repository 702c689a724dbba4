// Stand-in for the Google Mobile Ads client logger; logs to android.util.Log. The code
// also calls it logging.AdLogger (a name over this class).
package logging;

import android.util.Log;

public class AppLogger {
    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void log(String message) {
        Log.i("Ads", message);
    }

    public static void logException(Throwable throwable) {
        Log.w("Ads", "", throwable);
    }

    public static void warn(Throwable throwable) {
        Log.w("Ads", "", throwable);
    }

    public static void warn(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void debug(String message, Throwable throwable) {
        Log.d("Ads", message, throwable);
    }
}

// Stand-in for the Google Mobile Ads logger (zzcgp) under its second name; logs to android.util.Log.
package logging;

import android.util.Log;

public final class AppLogger {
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

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void d(String message, Throwable throwable) {
        Log.d("Ads", message, throwable);
    }
}

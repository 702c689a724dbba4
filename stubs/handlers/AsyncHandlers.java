// Stand-in for AndroidX core's HandlerCompat (an asynchronous Handler on a Looper).
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {
    public static Handler create(Looper looper) {
        // Needs API 28, where HandlerCompat falls back on older releases.
        return Handler.createAsync(looper);
    }
}

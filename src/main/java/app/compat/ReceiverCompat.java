/*
 * Static wrappers for registering a broadcast receiver with flags and for starting a foreground
 * service through Context.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public abstract class ReceiverCompat {
    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String broadcastPermission, Handler handler, int flags) {
        // When bit 4 is set and no permission is given, the receiver is registered with an
        // app-specific permission that the app must hold, or a RuntimeException is thrown.
        // Otherwise only bit 1 is passed on, so flags 5 with a permission registers with flags 1.
        if ((flags & 4) != 0 && broadcastPermission == null) {
            String receiverPermission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, receiverPermission) == 0) {
                return context.registerReceiver(broadcastReceiver, intentFilter, receiverPermission, handler);
            }
            throw new RuntimeException(StringUtils.concat("Permission ", receiverPermission, " is required by your application to receive broadcasts, please add it to your manifest"));
        }
        return context.registerReceiver(broadcastReceiver, intentFilter, broadcastPermission, handler, flags & 1);
    }

    public static ComponentName startForegroundService(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}

/*
 * Static one-call wrappers that store a boolean in a PersistableBundle under the EXTRA_IS_PERIODIC
 * key and make an accessibility node's traversal follow a given view.
 */
package app.compat;

import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class PlatformHelper {
    public static void setPeriodicExtra(PersistableBundle persistableBundle, boolean periodic) {
        persistableBundle.putBoolean("EXTRA_IS_PERIODIC", periodic);
    }

    public static void linkTraversalAfter(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setTraversalAfter(view);
    }
}

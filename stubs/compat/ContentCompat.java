// Stand-in for AndroidX core's ViewCompat.performReceiveContent; no receiver is set on any view here,
// so the whole content comes back unconsumed.
package compat;

import android.view.View;

public final class ContentCompat {
    public static Object performReceiveContent(View view, Object payload) {
        return payload;
    }
}

// Stand-in for the Play services Wrappers.packageManager(context) (a PackageManagerWrapper of the context).
package util;

import ads.binder.AdsInitializer;
import android.content.Context;

public final class ContextWrappers {
    public static AdsInitializer wrap(Context context) {
        return new AdsInitializer(context, false);
    }
}

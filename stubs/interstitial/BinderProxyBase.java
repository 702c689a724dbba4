// Stand-in for the Google Mobile Ads InterstitialAd. There is no ad network: load reports failure (no fill) to its callback, posted on the main looper, so no interstitial is ever made or shown.
package interstitial;

import ads.AdListener;
import ads.AdLoadRequest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BinderProxyBase {
    public static void load(Context context, String adUnitId, AdLoadRequest request, InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL));
    }

    public abstract void show(Activity activity);
}

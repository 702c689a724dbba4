// Stand-in for the Google Mobile Ads BaseAdView. There is no ad network: every load reports failure (no fill) to the listener, posted on the main looper, and nothing is ever shown.
package ads;

import adinternal.AdViewController;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerViewBase extends FrameLayout {
    public final AdViewController controller = new AdViewController();
    public BannerSize adSize;
    public String adUnitId;
    public AdListener adListener;

    public BannerViewBase(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Unlike the real AdView, this never throws when size or unit ID is unset.
     */
    public void loadAd(AdLoadRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void destroy() {
    }
}

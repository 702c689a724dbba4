package util;

import android.view.View;
import android.widget.LinearLayout;

import ads.AdListener;

/**
 * The shared banner's listener: the banner container shows once an ad has loaded and hides when
 * a load fails.
 */
public class BannerAdListener extends AdListener {
    public final LinearLayout container;

    public BannerAdListener(LinearLayout container) {
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // GONE rather than INVISIBLE, so a failed banner gives its space back to the layout.
        container.setVisibility(View.GONE);
    }
}

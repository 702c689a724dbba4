// Stand-in for the Google Mobile Ads AdView (the banner).
package ads;

import android.content.Context;

public class BannerView extends BannerViewBase {
    public BannerView(Context context) {
        super(context);
    }
}

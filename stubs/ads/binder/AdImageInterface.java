// Stand-in for the Google Mobile Ads native ad image interface (INativeAdImage) as the attribution code sees it.
package ads.binder;

import android.os.IInterface;

public interface AdImageInterface extends IInterface {
}

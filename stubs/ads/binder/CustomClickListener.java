// Stand-in for the Google Mobile Ads custom click listener interface (IOnCustomClickListener).
package ads.binder;

import android.os.IInterface;

public interface CustomClickListener extends IInterface {
}

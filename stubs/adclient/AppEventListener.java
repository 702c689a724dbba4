// Stand-in for the Google Mobile Ads app event listener interface (IAppEventListener).
package adclient;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
}

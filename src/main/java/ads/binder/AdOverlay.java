/*
 * Marker binder interface for the ad overlay; it declares no methods of its own beyond IInterface.
 */
package ads.binder;

import android.os.IInterface;

public interface AdOverlay extends IInterface {
}

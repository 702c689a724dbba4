// Stand-in for the Play services IObjectWrapper.
package wrapper;

import android.os.IInterface;

public interface RemoteObject extends IInterface {
}

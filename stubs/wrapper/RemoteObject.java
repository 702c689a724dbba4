// Stand-in for the Play services IObjectWrapper (the code also calls it wrappers.WrappedObject).
package wrapper;

import android.os.IInterface;

public interface RemoteObject extends IInterface {
}

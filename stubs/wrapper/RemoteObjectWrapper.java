// Stand-in for the Play services ObjectWrapper (wrap / unwrap an object across a binder); the code
// also calls it wrapping.Wrapper (a name over this class) and its unwrap wrappers.Wrapping.unwrap.
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class RemoteObjectWrapper extends Binder implements RemoteObject {
    public final Object value;

    public RemoteObjectWrapper(Object value) {
        this.value = value;
        attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static RemoteObject asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        // A binder from another process gives null here; Play services wraps it in a proxy.
        return local instanceof RemoteObject ? (RemoteObject) local : null;
    }

    public static Object unwrap(RemoteObject object) {
        return object instanceof RemoteObjectWrapper ? ((RemoteObjectWrapper) object).value : null;
    }
}

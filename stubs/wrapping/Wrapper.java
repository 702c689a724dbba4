// Stand-in for the Play services ObjectWrapper (a local binder around an object).
package wrapping;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class Wrapper extends Binder implements IInterface {
    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
        attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

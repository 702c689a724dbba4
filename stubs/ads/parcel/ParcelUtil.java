// Stand-in for Play services' parcel codec helper (writes an interface's binder into a Parcel).
package ads.parcel;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelUtil {
    public static void writeBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}

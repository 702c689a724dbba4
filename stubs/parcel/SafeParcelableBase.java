// Stand-in for the Play services AbstractSafeParcelable.
package parcel;

import android.os.Parcelable;

public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

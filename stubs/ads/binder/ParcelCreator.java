// Stand-in for the Google Mobile Ads SafeParcelable creators (one class, the int picks which parcelable); no SafeParcel reader is needed here, so nothing is read back.
package ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}

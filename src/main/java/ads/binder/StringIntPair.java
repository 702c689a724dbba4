/*
 * Parcelable pair of a string key and an int value, serialized in the safe-parcel layout as fields
 * 2 and 3. Equality and hashing both cover exactly the key and the value, so equal pairs hash
 * alike.
 */
package ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

import common.ObjectUtil;
import parcel.ParcelWriter;
import parcel.SafeParcelableBase;

import java.util.Arrays;

public final class StringIntPair extends SafeParcelableBase {
    public static final Parcelable.Creator<StringIntPair> CREATOR = new ParcelCreator(4);

    public final String key;
    public final int value;

    public StringIntPair(String str, int i) {
        this.key = str;
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof StringIntPair)) {
            StringIntPair stringIntPair = (StringIntPair) obj;
            // Both fields must match; the int is boxed so that ObjectUtil.equal can compare it.
            if (ObjectUtil.equal(this.key, stringIntPair.key) && ObjectUtil.equal(Integer.valueOf(this.value), Integer.valueOf(stringIntPair.value))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.key, Integer.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position must be passed to finishObjectHeader to close the object
        // after its fields.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.key);
        // Field 3 gets a header declaring four bytes, followed by the raw int.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.value);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}

/*
 * Parcelable creator for ParcelableHeader: reading a header is delegated to ParcelableHeader.a,
 * and newArray returns a typed array of the requested length whose slots all start as null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.ParcelableHeader;

public final class ParcelableHeaderCreator implements Parcelable.Creator {
    public ParcelableHeader readHeader(Parcel parcel) {
        return ParcelableHeader.a(parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readHeader(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newHeaderArray(i);
    }

    public ParcelableHeader[] newHeaderArray(int i) {
        return new ParcelableHeader[i];
    }
}

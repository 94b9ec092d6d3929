package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Turns a Parcelable that came from a plug-in's class loader (the UGC video plug-in's media infos)
 * back into a Parcel positioned at its start, so the host's own classes can read it. The caller
 * recycles the Parcel; null gives null.
 */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    public static Parcel readParcel(Parcelable value) {
        if (value == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }
}

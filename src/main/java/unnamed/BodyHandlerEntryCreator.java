/*
 * Rebuilds a BodyHandlerEntry from a Parcel by reading one strong binder and turning it into a
 * ParcelableBodyHandler interface through the stub's asInterface. newArray returns an array of
 * nulls of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.ParcelableBodyHandler;
import anetwork.channel.entity.BodyHandlerEntry;

public final class BodyHandlerEntryCreator implements Parcelable.Creator<BodyHandlerEntry> {
    @Override
    public BodyHandlerEntry createFromParcel(Parcel src) {
        BodyHandlerEntry target = new BodyHandlerEntry(null);
        target.n = ParcelableBodyHandler.Stub.asInterface(src.readStrongBinder());
        return target;
    }

    @Override
    public BodyHandlerEntry[] newArray(int size) {
        return new BodyHandlerEntry[size];
    }
}

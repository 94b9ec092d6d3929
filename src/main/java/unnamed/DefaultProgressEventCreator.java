/*
 * Recreates DefaultProgressEvent objects from a Parcel: createFromParcel delegates to the static
 * DefaultProgressEvent.a. newArray allocates a typed array of the requested size, and both are
 * returned through the raw Object-based Creator methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.DefaultProgressEvent;

public final class DefaultProgressEventCreator implements Parcelable.Creator {
    public DefaultProgressEvent fromParcel(Parcel parcel) {
        return DefaultProgressEvent.a(parcel);
    }

    public DefaultProgressEvent[] newEventArray(int i) {
        return new DefaultProgressEvent[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return this.newEventArray(i);
    }
}

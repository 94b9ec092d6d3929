/*
 * Parcelable creator that rebuilds NetworkResponse objects from a parcel and makes typed arrays;
 * because the interface is raw, both overrides return Object types.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.NetworkResponse;

public final class NetworkResponseCreator
        implements Parcelable.Creator {
    public NetworkResponse createNetworkResponse(Parcel paramParcel) {
        return NetworkResponse.a(paramParcel);
    }

    @Override
    public Object createFromParcel(Parcel paramParcel) {
        return createNetworkResponse(paramParcel);
    }

    @Override
    public Object[] newArray(int paramInt) {
        return newNetworkResponseArray(paramInt);
    }

    public NetworkResponse[] newNetworkResponseArray(int paramInt) {
        // Every slot starts null, and a negative size throws NegativeArraySizeException.
        return new NetworkResponse[paramInt];
    }
}

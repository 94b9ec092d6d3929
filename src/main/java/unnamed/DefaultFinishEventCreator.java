/*
 * Parcelable creator for DefaultFinishEvent. newArray allocates an array of the requested size,
 * and createFromParcel passes the parcel entirely to DefaultFinishEvent.a.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.DefaultFinishEvent;

public final class DefaultFinishEventCreator implements Parcelable.Creator<DefaultFinishEvent> {

   @Override
   public DefaultFinishEvent[] newArray(int size) {
      return new DefaultFinishEvent[size];
   }

   @Override
   public DefaultFinishEvent createFromParcel(Parcel parcel) {
      return DefaultFinishEvent.a(parcel);
   }
}

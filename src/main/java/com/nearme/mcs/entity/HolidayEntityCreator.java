/*
 * Turns Parcel data back into HolidayEntity objects by reading the int id, the string date, then
 * the setTime and deadline longs, matching HolidayEntity.writeToParcel. createFromParcel and the
 * static readFromParcel repeat the same steps, and each returns null when given a null parcel.
 */
package com.nearme.mcs.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class HolidayEntityCreator implements Parcelable.Creator {
    public static HolidayEntity[] createTypedArray() {
        return null;
    }

    public final Object createFromParcel(Parcel parcel) {
        if (parcel == null) {
            return null;
        }

        HolidayEntity entity = new HolidayEntity();
        entity.setLocalId(parcel.readInt());
        entity.setDate(parcel.readString());
        entity.setSetTime(parcel.readLong());
        entity.setDeadline(parcel.readLong());

        return entity;
    }

    public final Object[] newArray(int i) {
        return null;
    }

    /**
     * Static variant usable without a creator instance; its read order must stay identical to
     * createFromParcel.
     */
    public static HolidayEntity readFromParcel(Parcel parcel) {
        if (parcel == null) {
            return null;
        }
        HolidayEntity entity = new HolidayEntity();
        entity.setLocalId(parcel.readInt());
        entity.setDate(parcel.readString());
        entity.setSetTime(parcel.readLong());
        entity.setDeadline(parcel.readLong());

        return entity;
    }
}

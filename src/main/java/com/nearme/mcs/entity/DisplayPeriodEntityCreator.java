/*
 * Rebuilds DisplayPeriodEntity objects from a Parcel by reading the id string, then start hour,
 * start minute, end hour and end minute, the exact order DisplayPeriodEntity.writeToParcel uses.
 * createFromParcel and the static readFromParcel do the same reads, so both must change together,
 * and each returns null for a null parcel. newArray and createTypedArray allocate arrays of the
 * given length with null slots.
 */
package com.nearme.mcs.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class DisplayPeriodEntityCreator implements Parcelable.Creator {
    public static DisplayPeriodEntity[] createTypedArray(int i) {
        return new DisplayPeriodEntity[i];
    }

    public final Object createFromParcel(Parcel parcel) {
        if (parcel == null) {
            return null;
        }

        DisplayPeriodEntity entity = new DisplayPeriodEntity();
        entity.setGlobalId(parcel.readString());
        entity.setStartHour(parcel.readInt());
        entity.setStartMin(parcel.readInt());
        entity.setEndHour(parcel.readInt());
        entity.setEndMin(parcel.readInt());

        return entity;
    }

    public final Object[] newArray(int i) {
        return new DisplayPeriodEntity[i];
    }

    public static DisplayPeriodEntity readFromParcel(Parcel parcel) {
        if (parcel == null) {
            return null;
        }

        DisplayPeriodEntity entity = new DisplayPeriodEntity();
        entity.setGlobalId(parcel.readString());
        entity.setStartHour(parcel.readInt());
        entity.setStartMin(parcel.readInt());
        entity.setEndHour(parcel.readInt());
        entity.setEndMin(parcel.readInt());

        return entity;
    }
}

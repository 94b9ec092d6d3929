/*
 * Rebuilds MessageEntity objects from a Parcel, reading an int, five strings, three longs, three
 * ints and finally a typed list of DisplayPeriodEntity, in the order MessageEntity.writeToParcel
 * writes them. createFromParcel and the static readFromParcel perform identical reads, and both
 * return null for a null parcel. newArray and createTypedArray allocate arrays with null slots.
 */
package com.nearme.mcs.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class MessageEntityCreator implements Parcelable.Creator {
    public static MessageEntity[] createTypedArray(int i) {
        return new MessageEntity[i];
    }

    public final Object createFromParcel(Parcel parcel) {
        if (parcel == null) {
            return null;
        }

        MessageEntity entity = new MessageEntity();
        entity.setRequestCode(parcel.readInt());
        entity.setGlobalId(parcel.readString());
        entity.setRule(parcel.readString());
        entity.setPkgName(parcel.readString());
        entity.setTitle(parcel.readString());
        entity.setContent(parcel.readString());
        entity.setPastTime(parcel.readLong());
        entity.setStart(parcel.readLong());
        entity.setExpire(parcel.readLong());
        // These three reads replace the field-initializer values (8, 22 and 0) with whatever was
        // parceled.
        entity.setStartHour(parcel.readInt());
        entity.setEndHour(parcel.readInt());
        entity.setForcedDelivery(parcel.readInt());
        // A fresh ArrayList is supplied here, so the rebuilt entity always gets a list object, and
        // each element is created through DisplayPeriodEntity.CREATOR.
        List displayPeriods = new ArrayList();
        parcel.readTypedList(displayPeriods, DisplayPeriodEntity.CREATOR);
        entity.setDisplayPeriods(displayPeriods);

        return entity;
    }

    public final Object[] newArray(int i) {
        return new MessageEntity[i];
    }

    public static MessageEntity readFromParcel(Parcel parcel) {
        if (parcel == null) {
            return null;
        }

        MessageEntity entity = new MessageEntity();
        entity.setRequestCode(parcel.readInt());
        entity.setGlobalId(parcel.readString());
        entity.setRule(parcel.readString());
        entity.setPkgName(parcel.readString());
        entity.setTitle(parcel.readString());
        entity.setContent(parcel.readString());
        entity.setPastTime(parcel.readLong());
        entity.setStart(parcel.readLong());
        entity.setExpire(parcel.readLong());
        entity.setStartHour(parcel.readInt());
        entity.setEndHour(parcel.readInt());
        entity.setForcedDelivery(parcel.readInt());
        List displayPeriods = new ArrayList();
        parcel.readTypedList(displayPeriods, DisplayPeriodEntity.CREATOR);
        entity.setDisplayPeriods(displayPeriods);

        return entity;
    }
}

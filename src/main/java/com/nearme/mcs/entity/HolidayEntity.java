/*
 * Holds a local id, a date string and two long times, and travels through an Android Parcel.
 * writeToParcel writes int, string, long, long in that order, and HolidayEntityCreator reads them
 * back in the same sequence. Reordering one side without the other would shift values into the
 * wrong fields. The date is kept as an opaque string and is never parsed here.
 */
package com.nearme.mcs.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class HolidayEntity implements Parcelable, EntityBase {
    public static final Creator CREATOR = new HolidayEntityCreator();
    public int localId;
    public String date;
    public long setTime;
    public long deadline;
    
    public final int getLocalId() {
        return this.localId;
    }

    public final String getDate() {
        return this.date;
    }

    public final long getSetTime() {
        return this.setTime;
    }

    public final long getDeadline() {
        return this.deadline;
    }

    public final int describeContents() {
        return 0;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();

        return sb.append("HolidayEntity").append(" [localId=").append(this.localId).append(", date=").append(this.date).append(", setTime=").append(this.setTime).append(", deadline=").append(this.deadline).append("]").toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // With a null parcel the method writes nothing and returns normally.
        if (parcel != null) {
            parcel.writeInt(this.localId);
            parcel.writeString(this.date);
            parcel.writeLong(this.setTime);
            parcel.writeLong(this.deadline);
        }
    }

    public final void setLocalId(int i) {
        this.localId = i;
    }

    public final void setDeadline(long j) {
        this.deadline = j;
    }

    public final void setDate(String str) {
        this.date = str;
    }

    public final void setSetTime(long j) {
        this.setTime = j;
    }
}

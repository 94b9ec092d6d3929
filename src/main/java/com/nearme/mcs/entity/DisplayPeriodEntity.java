/*
 * Describes a daily time window by an id plus start and end hour and minute, and can be sent
 * through an Android Parcel and sorted. writeToParcel writes the id and then the four ints, and
 * DisplayPeriodEntityCreator reads them back in that same order, so the field order must change in
 * both places together. Ordering looks only at the start time, and no field is range-checked.
 */
package com.nearme.mcs.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DisplayPeriodEntity implements Parcelable, EntityBase, Comparable {
    /**
     * Parcel readers such as readTypedList in MessageEntityCreator use this to rebuild instances.
     */
    public static final Creator CREATOR = new DisplayPeriodEntityCreator();
    public String globalId;
    public int startHour;
    public int startMin;
    public int endHour;
    public int endMin;

    public final String getGlobalId() {
        return this.globalId;
    }

    public final int getStartHour() {
        return this.startHour;
    }

    public final int getStartMin() {
        return this.startMin;
    }

    public int describeContents() {
        return 0;
    }

    public final int getEndHour() {
        return this.endHour;
    }

    public final int getEndMin() {
        return this.endMin;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();

        return sb.append("DisplayPeriod").append(" [globalId=").append(this.globalId).append(", startHour=").append(this.startHour).append(", startMin=").append(this.startMin).append(", endHour=").append(this.endHour).append(", endMin=").append(this.endMin).append("]").toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        // A null parcel is ignored: nothing is written and no exception is raised.
        if (parcel != null) {
            parcel.writeString(this.globalId);
            parcel.writeInt(this.startHour);
            parcel.writeInt(this.startMin);
            parcel.writeInt(this.endHour);
            parcel.writeInt(this.endMin);
        }
    }

    public final void setGlobalId(String str) {
        this.globalId = str;
    }

    public final void setStartMin(int i) {
        this.startMin = i;
    }

    public final void setEndHour(int i) {
        this.endHour = i;
    }

    public final void setEndMin(int i) {
        this.endMin = i;
    }

    public final void setStartHour(int i) {
        this.startHour = i;
    }

    // Orders periods by start hour, then by start minute.
    public int compareTo(Object obj) {
        // The result starts at 1 and is lowered only when this start is earlier (-1) or equal (0).
        // For example, 9:30 against 9:15 keeps 1, and 9:15 against 9:15 gives 0. Equal starts
        // compare as 0 even when end times differ, and an argument of another type throws
        // ClassCastException.
        int i = 1;
        DisplayPeriodEntity displayPeriodEntity = (DisplayPeriodEntity) obj;

        if (this.startHour < displayPeriodEntity.startHour) {
            i = -1;
        } else if (this.startHour <= displayPeriodEntity.startHour) {
            if (this.startMin < displayPeriodEntity.startMin) {
                i = -1;
            } else if (this.startMin <= displayPeriodEntity.startMin) {
                i = 0;
            }
        }

        return i;
    }

    /**
     * Same ordering as compareTo, but typed to DisplayPeriodEntity so no cast is needed.
     */
    private int compareStart(DisplayPeriodEntity entity) {
        int result = 1;

        if (this.startHour < entity.startHour) {
            result = -1;
        } else if (this.startHour <= entity.startHour) {
            if (this.startMin < entity.startMin) {
                result = -1;
            } else if (this.startMin <= entity.startMin) {
                result = 0;
            }
        }

        return result;
    }
}

/*
 * Carries one message: id, rule, package, title and content strings, three long times, an hour
 * window, a delivery flag and a list of DisplayPeriodEntity windows. writeToParcel emits the
 * fields in a fixed order ending with the typed list, and MessageEntityCreator reads them back in
 * exactly that order, so both sides must change together. Getters and setters pass values and the
 * list reference through unchanged.
 */
package com.nearme.mcs.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class MessageEntity implements Parcelable, EntityBase {
    public static final Creator CREATOR = new MessageEntityCreator();
    public int requestCode;
    public String globalId;
    public String pkgName;
    public String rule;
    public String title;
    public String content;
    public long pastTime;
    public long start;
    public long expire;
    /**
     * The defaults of 8 and 22 apply only to objects built with new and never set; a copy read
     * from a parcel takes whatever hour values were written.
     */
    public int startHour = 8;
    public int endHour = 22;
    /**
     * Starts at 0; the code here gives no meaning to other values and only stores and transmits
     * the int.
     */
    public int forcedDelivery = 0;
    /**
     * This is a raw List, but writeToParcel and the creator treat its elements as
     * DisplayPeriodEntity, which writeTypedList needs to be Parcelable.
     */
    public List displayPeriods;

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final String getGlobalId() {
        return this.globalId;
    }

    public final String getRule() {
        return this.rule;
    }

    public final String getPkgName() {
        return this.pkgName;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getContent() {
        return this.content;
    }

    public final long getPastTime() {
        return this.pastTime;
    }

    public final long getStart() {
        return this.start;
    }

    public final long getExpire() {
        return this.expire;
    }

    public final int getStartHour() {
        return this.startHour;
    }

    public final int getEndHour() {
        return this.endHour;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Returns the stored list itself, so changes made through the result affect this entity.
     */
    public final List getDisplayPeriods() {
        return this.displayPeriods;
    }

    public final int getForcedDelivery() {
        return this.forcedDelivery;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();

        // The leading newline separates entries printed together; the list prints through each
        // DisplayPeriodEntity's own toString.
        return sb.append("\n").append("MessageEntity").append(" [requestCode=").append(this.requestCode).append(", globalId=").append(this.globalId).append(", rule=").append(this.rule).append(", pkgName=").append(this.pkgName).append(", title=").append(this.title).append(", content=").append(this.content).append(", pastTime=").append(this.pastTime).append(", start=").append(this.start).append(", expire=").append(this.expire).append(", startHour=").append(this.startHour).append(", endHour=").append(this.endHour).append(", forcedDelivery=").append(this.forcedDelivery).append(", displayPeriodEntities=").append(this.displayPeriods).append("]").toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // A null parcel exits without writing anything.
        if (parcel != null) {
            parcel.writeInt(this.requestCode);
            parcel.writeString(this.globalId);
            parcel.writeString(this.rule);
            parcel.writeString(this.pkgName);
            parcel.writeString(this.title);
            parcel.writeString(this.content);
            parcel.writeLong(this.pastTime);
            parcel.writeLong(this.start);
            parcel.writeLong(this.expire);
            // The hours, flag and list follow the three longs, and the creator reads the same
            // sequence, so inserting a field mid-stream would misalign every later read.
            parcel.writeInt(this.startHour);
            parcel.writeInt(this.endHour);
            parcel.writeInt(this.forcedDelivery);
            parcel.writeTypedList(this.displayPeriods);
        }
    }

    public final void setRequestCode(int i) {
        this.requestCode = i;
    }

    public final void setGlobalId(String str) {
        this.globalId = str;
    }

    public final void setRule(String str) {
        this.rule = str;
    }

    public final void setPkgName(String str) {
        this.pkgName = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final void setPastTime(long j) {
        this.pastTime = j;
    }

    public final void setStart(long j) {
        this.start = j;
    }

    public final void setExpire(long j) {
        this.expire = j;
    }

    public final void setStartHour(int i) {
        this.startHour = i;
    }

    public final void setEndHour(int i) {
        this.endHour = i;
    }

    public final void setDisplayPeriods(List list) {
        this.displayPeriods = list;
    }

    public final void setForcedDelivery(int i) {
        this.forcedDelivery = i;
    }
}

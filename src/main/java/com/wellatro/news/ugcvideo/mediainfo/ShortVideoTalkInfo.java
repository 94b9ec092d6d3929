/*
 * Parcelable talk entry with a numeric id, a name and a mutable action string, also exposed as a
 * NamedItem. The parcel order is talkId, name, action, and the Parcel constructor reads it back in
 * that order.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import unnamed.NamedItem;

@Keep
public class ShortVideoTalkInfo implements Parcelable, NamedItem {
    public static final Creator<ShortVideoTalkInfo> CREATOR = new Creator<ShortVideoTalkInfo>() {
        public ShortVideoTalkInfo createFromParcel(Parcel source) {
            return new ShortVideoTalkInfo(source);
        }

        public ShortVideoTalkInfo[] newArray(int size) {
            return new ShortVideoTalkInfo[size];
        }
    };
    public final String name;
    public final int talkId;
    /**
     * Not set by the constructor that takes talkId and name; it stays null until setAction or a
     * parcel provides it.
     */
    public String action;

    public ShortVideoTalkInfo(int talkId, String name) {
        this.talkId = talkId;
        this.name = name;
    }

    public String getAction() {
        return this.action;
    }

    public String getName() {
        return this.name;
    }

    public int getTalkId() {
        return this.talkId;
    }

    /**
     * Returns the same value as getName.
     */
    public String getTalkName() {
        return this.name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.talkId);
        dest.writeString(this.name);
        dest.writeString(this.action);
    }

    public ShortVideoTalkInfo(Parcel in) {
        this.talkId = in.readInt();
        this.name = in.readString();
        this.action = in.readString();
    }
}

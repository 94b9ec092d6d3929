/*
 * Holds one effect's id, display name and group name as an immutable Parcelable. writeToParcel and
 * the Parcel constructor use the same order, id, name, groupName, which CaptureVideoInfo and
 * EditVideoInfo depend on when they rebuild effects from a raw Parcel.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class EffectInfo implements Parcelable {
    public static final Creator<EffectInfo> CREATOR = new Creator<EffectInfo>() {
        public EffectInfo createFromParcel(Parcel source) {
            return new EffectInfo(source);
        }

        public EffectInfo[] newArray(int size) {
            return new EffectInfo[size];
        }
    };
    public final String groupName;
    public final String id;
    public final String name;

    /**
     * The argument order here, id, name, groupName, differs from the field declaration order, so
     * pass the id first.
     */
    public EffectInfo(String id, String name, String groupName) {
        this.id = id;
        this.name = name;
        this.groupName = groupName;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.groupName);
    }

    public EffectInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.groupName = in.readString();
    }
}

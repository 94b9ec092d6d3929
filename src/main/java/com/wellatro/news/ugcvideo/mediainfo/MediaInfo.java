/*
 * Base Parcelable description of a media file: path, display name, size and optional width and
 * height. The parcel layout is filePath, displayName, size, width, height. TimeBasedMediaInfo and
 * its subclasses append their own fields after calling this writeToParcel, so this order is the
 * prefix of every derived layout.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class MediaInfo implements Parcelable {
    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        public MediaInfo createFromParcel(Parcel source) {
            return new MediaInfo(source);
        }

        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
    public final String displayName;
    public final String filePath;
    /**
     * Width and height are mutable and stay 0 when the three-argument constructor is used, but
     * they are still parceled.
     */
    public int height;
    public final long size;
    public int width;

    public MediaInfo(String filePath, String displayName, long size) {
        this.filePath = filePath;
        this.displayName = displayName;
        this.size = size;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public int getHeight() {
        return this.height;
    }

    public long getSize() {
        return this.size;
    }

    public int getWidth() {
        return this.width;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
        dest.writeString(this.displayName);
        dest.writeLong(this.size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Sets the final fields through the three-argument constructor first, then assigns the
     * dimensions.
     */
    public MediaInfo(String filePath, String displayName, long size, int width, int height) {
        this(filePath, displayName, size);
        this.width = width;
        this.height = height;
    }

    public MediaInfo(Parcel in) {
        this.filePath = in.readString();
        this.displayName = in.readString();
        this.size = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
    }
}

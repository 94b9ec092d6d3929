/*
 * Describes one picture or video from the device gallery and carries it between screens as a
 * Parcelable. The public constructor starts every item unselected with selectedIndex -1, which
 * LargePicSelActivity tests to draw its badge empty. Timestamps are set afterwards through the
 * setters, and duration keeps its default 0 unless assigned.
 */
package com.wellatro.news.ui.publishjoke.gallerywall;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 *  发布画面，系统相册，图片 and 视频
 */

public class LocalMediaData implements Parcelable {

    public String displayName; // 显示名称
    public String mimeType; // 显示类型，例如 video
    public long size; // 大小
    /**
     * -1 means not selected, and callers compare against exactly -1.
     */
    public int selectedIndex; // 被选择的位置，例如第一个被选择就是0
    public int mediaType; // 文件类型（图片或者视频）
    public Uri uri; // 文件路径

    public long addedTime = 0;
    public long modifiedTime;
    /** Play length of a video item in ms (MediaScanner sets it); 0 for pictures. */
    public long duration;

    public LocalMediaData(Uri uri, String displayName, String mimeType, long size, int mediaType) {
        this.uri = uri;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.mediaType = mediaType;
        this.selectedIndex = -1;
        this.size = size;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * The field order here must match the Parcel constructor exactly, because a parcel holds no
     * field names. A new field has to be written and read at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mediaType);
        dest.writeInt(this.selectedIndex);
        dest.writeParcelable(uri, flags);
        dest.writeLong(this.size);
        dest.writeString(this.displayName);
        dest.writeString(this.mimeType);
        dest.writeLong(this.addedTime);
        dest.writeLong(this.modifiedTime);
        dest.writeLong(this.duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMediaData> CREATOR =
            new Creator<LocalMediaData>() {
                @Override
                public LocalMediaData createFromParcel(Parcel source) {
                    return new LocalMediaData(source);
                }

                @Override
                public LocalMediaData[] newArray(int size) {
                    return new LocalMediaData[size];
                }
            };

    /**
     * Reads the fields back in the same order writeToParcel wrote them.
     */
    public LocalMediaData(Parcel in) {
        this.mediaType = in.readInt();
        this.selectedIndex = in.readInt();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.size = in.readLong();
        this.displayName = in.readString();
        this.mimeType = in.readString();
        this.addedTime = in.readLong();
        this.modifiedTime = in.readLong();
        this.duration = in.readLong();
    }

}

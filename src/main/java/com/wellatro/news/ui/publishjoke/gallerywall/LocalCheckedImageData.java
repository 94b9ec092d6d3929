/*
 * Parcelable holder for a single LocalMediaData, written and read as a nested parcelable with that
 * class's own loader so the round trip rebuilds the same type.
 */
package com.wellatro.news.ui.publishjoke.gallerywall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  发布画面，系统相册，图片
 */

public class LocalCheckedImageData implements Parcelable {

    public LocalMediaData mediaData;

    public static final Creator<LocalCheckedImageData> CREATOR =
            new Creator<LocalCheckedImageData>() {
                @Override
                public LocalCheckedImageData createFromParcel(Parcel source) {
                    return new LocalCheckedImageData(source);
                }

                @Override
                public LocalCheckedImageData[] newArray(int size) {
                    return new LocalCheckedImageData[size];
                }
            };

    /**
     * This is the only constructor, so its field comes solely from a parcel produced by
     * writeToParcel.
     */
    public LocalCheckedImageData(Parcel in) {
        mediaData = in.readParcelable(LocalMediaData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mediaData, 0);
    }
}

/*
 * Mutable Parcelable that pairs a title string with an integer id, written as title then
 * checkVideoId and read back in that order. Its only constructor takes a Parcel, so instances come
 * from CREATOR and are then adjusted with the setters.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class MusicIntentData implements Parcelable {

    public static final Creator<MusicIntentData> CREATOR = new Creator<MusicIntentData>() {
        public MusicIntentData createFromParcel(Parcel source) {
            return new MusicIntentData(source);
        }

        public MusicIntentData[] newArray(int size) {
            return new MusicIntentData[size];
        }
    };

    public int checkVideoId;

    public String title;

    /**
     * Reads title before checkVideoId to mirror writeToParcel.
     */
    public MusicIntentData(Parcel source) {
        this.title = source.readString();
        this.checkVideoId = source.readInt();
    }

    public int getCheckVideoId() {
        return checkVideoId;
    }

    public String getTitle() {
        return title;
    }

    public void setCheckVideoId(int checkVideoId) {
        this.checkVideoId = checkVideoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.checkVideoId);
    }
}

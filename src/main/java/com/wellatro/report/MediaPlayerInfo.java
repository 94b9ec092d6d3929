/*
 * Immutable set of playback figures that can be sent in a Parcel. The only constructor rebuilds it
 * from a Parcel, and CREATOR calls that constructor.
 */
package com.wellatro.report;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * MediaPlayer信息
 */
public class MediaPlayerInfo implements Parcelable {
    public final String url;
    public final float speed;
    public final float volume;
    public final long duration;
    public final long position;
    public final long bufferedPosition;
    public final long startTime;
    public final long stallTime;
    public final long bufferCount;
    public final long elapsedTime;

    /**
     * Reads in exactly the order writeToParcel writes: a string, two floats, then seven longs. A
     * field added or moved on one side only shifts every later value.
     */
    public MediaPlayerInfo(Parcel in) {
        url = in.readString();
        speed = in.readFloat();
        volume = in.readFloat();
        duration = in.readLong();
        position = in.readLong();
        bufferedPosition = in.readLong();
        startTime = in.readLong();
        stallTime = in.readLong();
        bufferCount = in.readLong();
        elapsedTime = in.readLong();
    }

    @Override
    public int describeContents() {
        // Zero flags no special objects, such as file descriptors, in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeFloat(speed);
        dest.writeFloat(volume);
        dest.writeLong(duration);
        dest.writeLong(position);
        dest.writeLong(bufferedPosition);
        dest.writeLong(startTime);
        dest.writeLong(stallTime);
        dest.writeLong(bufferCount);
        dest.writeLong(elapsedTime);
    }

    /**
     * The Parcelable contract requires this to rebuild single instances and arrays on the
     * receiving side.
     */
    public static final Parcelable.Creator<MediaPlayerInfo> CREATOR = new Parcelable.Creator<MediaPlayerInfo>() {
        public MediaPlayerInfo createFromParcel(Parcel in) {
            return new MediaPlayerInfo(in);
        }

        public MediaPlayerInfo[] newArray(int size) {
            return new MediaPlayerInfo[size];
        }
    };
}

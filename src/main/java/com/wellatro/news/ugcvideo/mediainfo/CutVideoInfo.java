/*
 * Describes a trimmed video clip: the VideoInfo fields plus trim-in and trim-out positions and a
 * desired rotation. They are serialized after the base fields in the order trimIn, trimOut,
 * desiredRotation, which the Parcel constructor reads back in that same order.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.support.annotation.Keep;

@Keep
public class CutVideoInfo extends VideoInfo {
    public static final Creator<CutVideoInfo> CREATOR = new Creator<CutVideoInfo>() {
        public CutVideoInfo createFromParcel(Parcel source) {
            return new CutVideoInfo(source);
        }

        public CutVideoInfo[] newArray(int size) {
            return new CutVideoInfo[size];
        }
    };
    public final long trimIn;

    public final long trimOut;
    //旋转方向
    public int desiredRotation;

    public CutVideoInfo(VideoInfo info, long trimIn, long trimOut) {
        super(info);
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }

    public int getDesiredRotation() {
        return this.desiredRotation;
    }

    public long getTrimIn() {
        return this.trimIn;
    }

    public long getTrimOut() {
        return this.trimOut;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.trimIn);
        dest.writeLong(this.trimOut);
        dest.writeInt(this.desiredRotation);
    }

    public CutVideoInfo(VideoInfo info, long trimIn, long trimOut, int desiredRotation) {
        this(info, trimIn, trimOut);
        this.desiredRotation = desiredRotation;
    }

    /**
     * Reads in exactly the order writeToParcel writes, and super(in) must consume the VideoInfo
     * fields first.
     */
    public CutVideoInfo(Parcel in) {
        super(in);
        this.trimIn = in.readLong();
        this.trimOut = in.readLong();
        this.desiredRotation = in.readInt();
    }
}

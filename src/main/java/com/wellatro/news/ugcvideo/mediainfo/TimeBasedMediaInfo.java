/*
 * Adds a duration to MediaInfo, appending it to the parcel after all MediaInfo fields and reading
 * it back after super(in) has consumed them.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.support.annotation.Keep;

import java.util.concurrent.TimeUnit;

@Keep
public class TimeBasedMediaInfo extends MediaInfo {
    public static final Creator<TimeBasedMediaInfo> CREATOR = new Creator<TimeBasedMediaInfo>() {
        public TimeBasedMediaInfo createFromParcel(Parcel source) {
            return new TimeBasedMediaInfo(source);
        }

        public TimeBasedMediaInfo[] newArray(int size) {
            return new TimeBasedMediaInfo[size];
        }
    };
    public final long duration;

    /**
     * Width and height stay 0 with this constructor.
     */
    public TimeBasedMediaInfo(String filePath, String displayName, long size, long duration) {
        super(filePath, displayName, size);
        this.duration = duration;
    }

    public long getDuration() {
        return this.duration;
    }

    /**
     * Treats duration as milliseconds and truncates toward zero, so 2999 gives 2 and 3000 gives 3.
     */
    public long getDurationInSecond() {
        return TimeUnit.MILLISECONDS.toSeconds(this.duration);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.duration);
    }

    /**
     * This variant also sets width and height, through the five-argument MediaInfo constructor.
     */
    public TimeBasedMediaInfo(String filePath, String displayName, long size, int width, int height, long duration) {
        super(filePath, displayName, size, width, height);
        this.duration = duration;
    }

    public TimeBasedMediaInfo(Parcel in) {
        super(in);
        this.duration = in.readLong();
    }
}

/*
 * Video-file description that adds no fields of its own. It reuses TimeBasedMediaInfo's layout and
 * parcel format, supplies a CREATOR that returns VideoInfo, and adds constructors for a File and
 * for copying.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.support.annotation.Keep;

import java.io.File;

@Keep
public class VideoInfo extends TimeBasedMediaInfo {

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    public VideoInfo(String filePath, String displayName, long size, long duration) {
        super(filePath, displayName, size, duration);
    }

    /**
     * Delegates entirely, so the parcel layout is identical to TimeBasedMediaInfo's.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public VideoInfo(String filePath, String displayName, long size, int width, int height, long duration) {
        super(filePath, displayName, size, width, height, duration);
    }

    public VideoInfo(File file) {
        // Size and duration are set to 0, and width and height stay 0.
        super(file.getAbsolutePath(), file.getName(), 0, 0);
    }

    public VideoInfo(Parcel in) {
        super(in);
    }

    /**
     * 拷贝构造函数
     *
     * @param info
     */
    public VideoInfo(VideoInfo info) {
        // Copies path, name, size, dimensions and duration, which lets subclasses call super(info)
        // with any VideoInfo.
        this(info.getFilePath(), info.getDisplayName(), info.getSize(), info.getWidth(), info.getHeight(), info.getDuration());

    }
}

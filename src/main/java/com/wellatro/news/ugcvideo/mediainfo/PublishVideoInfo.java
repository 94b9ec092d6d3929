/*
 * Extends the edited-video description with what publishing needs: a title, an optional location,
 * a list of topics and an original flag. CREATOR reads the full layout through the Parcel
 * constructor. CREATOR_PRE_107 reads only the EditVideoInfo part followed by one string, which it
 * stores as the title. Nested location and topic entries are loaded with the ugcplug2 class
 * loader, turned into Parcels by ParcelHelper and rebuilt with their Parcel constructors.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.qihoo360.replugin.RePlugin;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileHashVerifier;
import unnamed.LogUtils3;
import unnamed.ParcelHelper;

@Keep
public class PublishVideoInfo extends EditVideoInfo {

    public static final Creator<PublishVideoInfo> CREATOR;

    /**
     * Expects an EditVideoInfo layout followed by one string; the result has no location, no
     * topics and isOriginal set to false.
     */
    public static final Creator<PublishVideoInfo> CREATOR_PRE_107 = new Creator<PublishVideoInfo>() {
        public PublishVideoInfo createFromParcel(Parcel source) {
            EditVideoInfo editInfo = new EditVideoInfo(source);
            String action = source.readString();
            return new PublishVideoInfo(editInfo, action);
        }

        public PublishVideoInfo[] newArray(int size) {
            return new PublishVideoInfo[size];
        }
    };

    static {
        CREATOR = new Creator<PublishVideoInfo>() {
            public PublishVideoInfo createFromParcel(Parcel source) {
                return new PublishVideoInfo(source);
            }

            public PublishVideoInfo[] newArray(int size) {
                return new PublishVideoInfo[size];
            }
        };
    }

    public final LocationInfo locationInfo;

    public final String title;

    public final List<TopicInfo> topicInfoList;

    //是否原创视频,默认false
    public boolean isOriginal;

    public PublishVideoInfo(EditVideoInfo editInfo, LocationInfo locationInfo, List<TopicInfo> topicList, String title, boolean isOriginal) {
        super(editInfo);
        // Always a fresh list, so topicInfoList is non-null even when topicList is null.
        this.topicInfoList = new ArrayList();
        this.locationInfo = locationInfo;
        if ((topicList != null) && (!topicList.isEmpty())) {
            this.topicInfoList.addAll(topicList);
        }

        this.title = title;
        this.isOriginal = isOriginal;
    }

    /**
     * Stores the action string in title; CREATOR_PRE_107 builds instances through this
     * constructor.
     */
    public PublishVideoInfo(EditVideoInfo editInfo, String action) {
        super(editInfo);
        this.topicInfoList = new ArrayList();

        this.title = action;
        this.locationInfo = null;
        this.isOriginal = false;
    }


    /**
     * Deletes only the files of CaptureVideoInfo clips, leaving cut clips' files in place, and
     * then deletes the file at this object's own path.
     */
    public void cleanTempFiles() {
        List<VideoInfo> videoInfoList = getVideoInfoList();
        if ((videoInfoList != null) && (!videoInfoList.isEmpty())) {
            for (int i = 0; i < videoInfoList.size(); i++) {
                VideoInfo videoInfo = (VideoInfo) videoInfoList.get(i);
                if ((videoInfo instanceof CaptureVideoInfo)) {
                    FileHashVerifier.deleteFile(videoInfo.getFilePath());
                }
            }
        }
        FileHashVerifier.deleteFile(getFilePath());
    }

    public LocationInfo getLocationInfo() {
        return this.locationInfo;
    }

    public String getTitle() {
        return this.title;
    }

    public List<TopicInfo> getTopicInfoList() {
        return this.topicInfoList;
    }

    public boolean isOriginal() {
        return this.isOriginal;
    }

    /**
     * Layout after the EditVideoInfo fields: title, location parcelable (which may be null), topic
     * count, each topic parcelable, then isOriginal as a single byte of 1 or 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeParcelable(this.locationInfo, flags);
        int size = this.topicInfoList.size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            dest.writeParcelable(this.topicInfoList.get(i), flags);
        }
        dest.writeByte((byte) (this.isOriginal ? 1 : 0));
    }

    public PublishVideoInfo(Parcel in) {
        super(in);
        this.topicInfoList = new ArrayList();

        this.title = in.readString();
        Parcel tmp;
        try {
            // A BadParcelableException leaves locationInfo null, and reading moves on to the topic
            // count.
            tmp = ParcelHelper.readParcel(in.readParcelable(RePlugin.fetchClassLoader("ugcplug2")));
        } catch (BadParcelableException e) {
            LogUtils3.logException(e);
            tmp = null;
        }
        this.locationInfo = (tmp != null ? new LocationInfo(tmp) : null);
        // A topic that throws or yields no Parcel is skipped, but it still decrements the count.
        int nSize = in.readInt();
        while (nSize > 0) {
            Parcelable value;
            try {
                value = in.readParcelable(RePlugin.fetchClassLoader("ugcplug2"));
            } catch (BadParcelableException e) {
                LogUtils3.logException(e);
                value = null;
            }
            tmp = ParcelHelper.readParcel(value);
            if (tmp == null) {
                nSize--;
                continue;
            }
            this.topicInfoList.add(new TopicInfo(tmp));
            nSize--;
        }
        // Read last, matching the single byte written after the topics; any nonzero byte means
        // true.
        this.isOriginal = in.readByte() != 0;
        if (tmp != null) {
            tmp.recycle();
        }
    }
}

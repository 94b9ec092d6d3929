/*
 * Describes an edited video built from a list of clip infos, an optional filter effect and a cover
 * image path, on top of the output VideoInfo fields. Reading the list is a hand-written loop: it
 * reads a count, then for each entry a class name string and a parcelable loaded via the ugcplug2
 * class loader. It then rebuilds a CutVideoInfo or CaptureVideoInfo from the Parcel that
 * ParcelHelper produces. The copy constructor goes through the main constructor, so the new list
 * holds the same clip objects rather than copies.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.qihoo360.replugin.RePlugin;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParcelHelper;

@Keep
public class EditVideoInfo extends VideoInfo {
    public static final Creator<EditVideoInfo> CREATOR = new Creator<EditVideoInfo>() {
        public EditVideoInfo createFromParcel(Parcel source) {
            return new EditVideoInfo(source);
        }

        public EditVideoInfo[] newArray(int size) {
            return new EditVideoInfo[size];
        }
    };
    public final EffectInfo filterEffectInfo;
    public final List<VideoInfo> videoInfoList = new ArrayList();

    public final String coverPath;

    public EditVideoInfo(VideoInfo info, List<? extends VideoInfo> list, EffectInfo filterEffectInfo, String coverPath) {
        super(info);
        this.coverPath = coverPath;
        // A null or empty list leaves videoInfoList empty rather than null, so callers can iterate
        // it without a null check.
        if ((list != null) && (!list.isEmpty())) {
            this.videoInfoList.addAll(list);
        }
        this.filterEffectInfo = filterEffectInfo;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public EffectInfo getFilterEffectInfo() {
        return this.filterEffectInfo;
    }

    public List<VideoInfo> getVideoInfoList() {
        return this.videoInfoList;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.videoInfoList);
        dest.writeParcelable(this.filterEffectInfo, flags);
        dest.writeString(this.coverPath);
    }

    public EditVideoInfo(EditVideoInfo info) {
        this(info, info.videoInfoList, info.filterEffectInfo, info.coverPath);
    }

    public EditVideoInfo(Parcel in) {
        super(in);
        int nSize = in.readInt();
        while (nSize > 0) {
            String name = in.readString();
            Parcelable value = in.readParcelable(RePlugin.fetchClassLoader("ugcplug2"));
            Parcel childParcel = ParcelHelper.readParcel(value);
            // Entries that ParcelHelper cannot turn into a Parcel are skipped, but they still
            // count toward nSize.
            if (childParcel == null) {
                nSize--;
                continue;
            }
            // Entries whose name matches neither check are consumed and dropped without adding
            // anything to the list.
            if ("CutVideoInfo".equals(name)) {
                this.videoInfoList.add(new CutVideoInfo(childParcel));
            } else if ("CaptureVideoInfo".contains(name)) {
                this.videoInfoList.add(new CaptureVideoInfo(childParcel));
            }
            nSize--;
        }
        Parcel tmp = ParcelHelper.readParcel(in.readParcelable(RePlugin.fetchClassLoader("ugcplug2")));
        // A missing filter effect yields null here rather than an empty EffectInfo.
        this.filterEffectInfo = (tmp != null ? new EffectInfo(tmp) : null);
        if (tmp != null) {
            tmp.recycle();
        }
        this.coverPath = in.readString();
    }
}

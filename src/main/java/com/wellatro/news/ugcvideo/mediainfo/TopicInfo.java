/*
 * Parcelable topic with an id, a name and a mutable action, also usable as a NamedItem.
 * PublishVideoInfo stores a list of these and rebuilds each one with the Parcel constructor. The
 * parcel order is fromId, name, action.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import unnamed.NamedItem;

@Keep
public class TopicInfo implements Parcelable, NamedItem {
    public static final Creator<TopicInfo> CREATOR = new Creator<TopicInfo>() {
        public TopicInfo createFromParcel(Parcel source) {
            return new TopicInfo(source);
        }

        public TopicInfo[] newArray(int size) {
            return new TopicInfo[size];
        }
    };
    /**
     * 话题ID
     */
    public final String fromId;

    /**
     * 话题名
     */
    public final String name;

    /**
     * 跳转Action
     */
    public String action;

    /**
     * Leaves action null; set it afterwards with setAction.
     */
    public TopicInfo(String fromId, String name) {
        this.fromId = fromId;
        this.name = name;
    }

    public String getAction() {
        return this.action;
    }

    public String getFromId() {
        return this.fromId;
    }

    public String getName() {
        return this.name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fromId);
        dest.writeString(this.name);
        dest.writeString(this.action);
    }

    /**
     * Must read in the same order writeToParcel writes, since PublishVideoInfo rebuilds topics
     * from a raw Parcel.
     */
    public TopicInfo(Parcel in) {
        this.fromId = in.readString();
        this.name = in.readString();
        this.action = in.readString();
    }


}

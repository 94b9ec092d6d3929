package com.ximalaya.ting.android.opensdk.model;

import com.google.gson.annotations.SerializedName;
/*
 * Stand-in for the Ximalaya open SDK's PlayableModel (the SDK is not served): something the player
 * can play, known by its data id and kind, with the position it was last played to.
 */
public class PlayableModel {
    public static final String KIND_TRACK = "track";

    @SerializedName("id")
    private long dataId;
    private String kind = KIND_TRACK;
    private int lastPlayedMills;

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    /** Where playback was last left, in milliseconds. */
    public int getLastPlayedMills() {
        return lastPlayedMills;
    }

    public void setLastPlayedMills(int lastPlayedMills) {
        this.lastPlayedMills = lastPlayedMills;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayableModel)) {
            return false;
        }
        PlayableModel other = (PlayableModel) o;
        return dataId == other.dataId && (kind == null ? other.kind == null : kind.equals(other.kind));
    }

    @Override
    public int hashCode() {
        return (int) (dataId ^ (dataId >>> 32));
    }
}

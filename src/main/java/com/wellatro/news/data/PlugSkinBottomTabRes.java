package com.wellatro.news.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The icons a skin plugin gives one bottom tab (drawable ids in the plugin's resources; -1 when
 * absent): normal, highlighted and, for the home tab, the refresh icon. Sent from the plugin in
 * a Bundle, so it is Parcelable.
 */
public class PlugSkinBottomTabRes implements Parcelable {
    private int drawableId = -1;
    private int highDrawableId = -1;
    private int refeshDrawableId = -1;

    public PlugSkinBottomTabRes() {
    }

    protected PlugSkinBottomTabRes(Parcel in) {
        drawableId = in.readInt();
        highDrawableId = in.readInt();
        refeshDrawableId = in.readInt();
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getHighDrawableId() {
        return highDrawableId;
    }

    public int getRefeshDrawableId() {
        return refeshDrawableId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(drawableId);
        dest.writeInt(highDrawableId);
        dest.writeInt(refeshDrawableId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlugSkinBottomTabRes> CREATOR = new Creator<PlugSkinBottomTabRes>() {
        @Override
        public PlugSkinBottomTabRes createFromParcel(Parcel in) {
            return new PlugSkinBottomTabRes(in);
        }

        @Override
        public PlugSkinBottomTabRes[] newArray(int size) {
            return new PlugSkinBottomTabRes[size];
        }
    };
}

package com.wellatro.news.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bottom bar layout a skin plugin sets (sent over the skin provider's binder): the size of
 * its items, where the red dot sits, and whether texts and icons show.
 */
public class PlugSkinHomeBottomTab implements Parcelable {
    private int appSize;
    private int redDotLeftMargin;
    private boolean showText = true;
    private boolean showIcon = true;

    public PlugSkinHomeBottomTab() {
    }

    protected PlugSkinHomeBottomTab(Parcel in) {
        appSize = in.readInt();
        redDotLeftMargin = in.readInt();
        showText = in.readInt() != 0;
        showIcon = in.readInt() != 0;
    }

    public int getAppSize() {
        return appSize;
    }

    public int getRedDotLeftMargin() {
        return redDotLeftMargin;
    }

    public boolean isShowText() {
        return showText;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appSize);
        dest.writeInt(redDotLeftMargin);
        dest.writeInt(showText ? 1 : 0);
        dest.writeInt(showIcon ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlugSkinHomeBottomTab> CREATOR = new Creator<PlugSkinHomeBottomTab>() {
        @Override
        public PlugSkinHomeBottomTab createFromParcel(Parcel in) {
            return new PlugSkinHomeBottomTab(in);
        }

        @Override
        public PlugSkinHomeBottomTab[] newArray(int size) {
            return new PlugSkinHomeBottomTab[size];
        }
    };
}

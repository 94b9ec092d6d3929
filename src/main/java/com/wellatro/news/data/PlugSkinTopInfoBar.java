package com.wellatro.news.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The top info bar a skin plugin sets (sent over the skin provider's binder): background, search
 * icon and text colour ids in the plugin's resources (-1 when absent), its margins and height,
 * and whether it shows and reacts to clicks.
 */
public class PlugSkinTopInfoBar implements Parcelable {
    private int backgroundId = -1;
    private int searchIconId = -1;
    private int textColorId = -1;
    private int marginStart = -1;
    private int marginTop = -1;
    private int height;
    private boolean visible = true;
    private boolean clickable = true;

    public PlugSkinTopInfoBar() {
    }

    protected PlugSkinTopInfoBar(Parcel in) {
        backgroundId = in.readInt();
        searchIconId = in.readInt();
        textColorId = in.readInt();
        marginStart = in.readInt();
        marginTop = in.readInt();
        height = in.readInt();
        visible = in.readInt() != 0;
        clickable = in.readInt() != 0;
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    public int getSearchIconId() {
        return searchIconId;
    }

    public int getTextColorId() {
        return textColorId;
    }

    public int getMarginStart() {
        return marginStart;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getHeight() {
        return height;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(backgroundId);
        dest.writeInt(searchIconId);
        dest.writeInt(textColorId);
        dest.writeInt(marginStart);
        dest.writeInt(marginTop);
        dest.writeInt(height);
        dest.writeInt(visible ? 1 : 0);
        dest.writeInt(clickable ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlugSkinTopInfoBar> CREATOR = new Creator<PlugSkinTopInfoBar>() {
        @Override
        public PlugSkinTopInfoBar createFromParcel(Parcel in) {
            return new PlugSkinTopInfoBar(in);
        }

        @Override
        public PlugSkinTopInfoBar[] newArray(int size) {
            return new PlugSkinTopInfoBar[size];
        }
    };
}

package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

/**
 * Text copied to the clipboard.
 */
public class CopyShareData extends BaseShareData {
    public String text;

    public CopyShareData(YdShareDataType dataType) {
        super(dataType);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public CopyShareData(Parcel in) {
        super(in);
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }

    public String getText() {
        return text;
    }

    /**
     * Fills a new CopyShareData; build() returns it.
     */
    public static class Builder {
        public final CopyShareData shareData;

        public Builder(YdShareDataType dataType) {
            shareData = new CopyShareData(dataType);
        }

        public Builder setContent(String value) {
            shareData.text = value;
            return this;
        }

        public Builder setText(String value) {
            shareData.text = value;
            return this;
        }


        public CopyShareData build() {
            return shareData;
        }
    }

    public static final Parcelable.Creator<CopyShareData> CREATOR = new Parcelable.Creator<CopyShareData>() {
        @Override
        public CopyShareData createFromParcel(Parcel source) {
            return new CopyShareData(source);
        }

        @Override
        public CopyShareData[] newArray(int size) {
            return new CopyShareData[size];
        }
    };
}

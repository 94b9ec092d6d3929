package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

/**
 * Body of a text message.
 */
public class SmsShareData extends BaseShareData {
    public String content;

    public SmsShareData(YdShareDataType dataType) {
        super(dataType);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public SmsShareData(Parcel in) {
        super(in);
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(content);
    }

    public String getContent() {
        return content;
    }

    /**
     * Fills a new SmsShareData; build() returns it.
     */
    public static class Builder {
        public final SmsShareData shareData;

        public Builder(YdShareDataType dataType) {
            shareData = new SmsShareData(dataType);
        }

        public Builder setContent(String value) {
            shareData.content = value;
            return this;
        }


        public SmsShareData build() {
            return shareData;
        }
    }

    public static final Parcelable.Creator<SmsShareData> CREATOR = new Parcelable.Creator<SmsShareData>() {
        @Override
        public SmsShareData createFromParcel(Parcel source) {
            return new SmsShareData(source);
        }

        @Override
        public SmsShareData[] newArray(int size) {
            return new SmsShareData[size];
        }
    };
}

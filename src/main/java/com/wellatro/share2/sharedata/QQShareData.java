package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

/**
 * A QQ share: a link (target URL, title, summary, picture URL) or, for IMAGE, a local picture.
 */
public class QQShareData extends BaseShareData {
    public String targetUrl;
    public String title;
    public String summary;
    public String imageUrl;
    public String imageLocalPath;

    public QQShareData(YdShareDataType dataType) {
        super(dataType);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public QQShareData(Parcel in) {
        super(in);
        targetUrl = in.readString();
        title = in.readString();
        summary = in.readString();
        imageUrl = in.readString();
        imageLocalPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(targetUrl);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(imageUrl);
        dest.writeString(imageLocalPath);
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    /**
     * Fills a new QQShareData; build() returns it.
     */
    public static class Builder {
        public final QQShareData shareData;

        public Builder(YdShareDataType dataType) {
            shareData = new QQShareData(dataType);
        }

        public Builder setTargetUrl(String value) {
            shareData.targetUrl = value;
            return this;
        }

        public Builder setTitle(String value) {
            shareData.title = value;
            return this;
        }

        public Builder setSummary(String value) {
            shareData.summary = value;
            return this;
        }

        public Builder setImageUrl(String value) {
            shareData.imageUrl = value;
            return this;
        }

        public Builder setImagePath(String value) {
            shareData.imageLocalPath = value;
            return this;
        }


        public QQShareData build() {
            return shareData;
        }
    }

    public static final Parcelable.Creator<QQShareData> CREATOR = new Parcelable.Creator<QQShareData>() {
        @Override
        public QQShareData createFromParcel(Parcel source) {
            return new QQShareData(source);
        }

        @Override
        public QQShareData[] newArray(int size) {
            return new QQShareData[size];
        }
    };
}

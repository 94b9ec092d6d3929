package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

import java.util.ArrayList;

/**
 * A QZone share: a link (target URL, title, summary) with pictures, or for IMAGE local pictures to publish.
 */
public class QZoneShareData extends BaseShareData {
    public String targetUrl;
    public String title;
    public String summary;
    public ArrayList<String> imageUrls;

    public QZoneShareData(YdShareDataType dataType) {
        super(dataType);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public QZoneShareData(Parcel in) {
        super(in);
        targetUrl = in.readString();
        title = in.readString();
        summary = in.readString();
        imageUrls = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(targetUrl);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeStringList(imageUrls);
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

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * Fills a new QZoneShareData; build() returns it.
     */
    public static class Builder {
        public final QZoneShareData shareData;

        public Builder(YdShareDataType dataType) {
            shareData = new QZoneShareData(dataType);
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

        public Builder setImageUrls(java.util.Collection<String> values) {
            shareData.imageUrls = values == null ? null : new ArrayList<>(values);
            return this;
        }

        public Builder setImageUrl(String value) {
            if (value != null) {
                if (shareData.imageUrls == null) {
                    shareData.imageUrls = new ArrayList<>();
                }
                shareData.imageUrls.add(value);
            }
            return this;
        }

        public Builder setImagePath(String value) {
            if (value != null) {
                if (shareData.imageUrls == null) {
                    shareData.imageUrls = new ArrayList<>();
                }
                shareData.imageUrls.add(value);
            }
            return this;
        }


        public QZoneShareData build() {
            return shareData;
        }
    }

    public static final Parcelable.Creator<QZoneShareData> CREATOR = new Parcelable.Creator<QZoneShareData>() {
        @Override
        public QZoneShareData createFromParcel(Parcel source) {
            return new QZoneShareData(source);
        }

        @Override
        public QZoneShareData[] newArray(int size) {
            return new QZoneShareData[size];
        }
    };
}

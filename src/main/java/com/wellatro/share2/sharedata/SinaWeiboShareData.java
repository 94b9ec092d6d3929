package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

/**
 * A Sina Weibo post: its text (which the user may edit before it is sent), an optional picture
 * URL, and the access token of the bound Weibo account it is posted with.
 */
public class SinaWeiboShareData extends BaseShareData {
    public String accessToken;
    public String text;
    public String imageUrl;

    public SinaWeiboShareData(YdShareDataType dataType) {
        super(dataType);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public SinaWeiboShareData(Parcel in) {
        super(in);
        accessToken = in.readString();
        text = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(accessToken);
        dest.writeString(text);
        dest.writeString(imageUrl);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getText() {
        return text;
    }

    /**
     * The text, shown in the editor before posting.
     */
    public String getTitle() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Fills a new SinaWeiboShareData, or a copy of an existing one; build() returns it.
     */
    public static class Builder {
        public final SinaWeiboShareData shareData;

        public Builder(String accessToken, YdShareDataType dataType) {
            shareData = new SinaWeiboShareData(dataType);
            shareData.accessToken = accessToken;
        }

        public Builder(SinaWeiboShareData source) {
            shareData = new SinaWeiboShareData(source.getDataType());
            shareData.accessToken = source.accessToken;
            shareData.text = source.text;
            shareData.imageUrl = source.imageUrl;
        }

        public Builder setAccessToken(String accessToken) {
            shareData.accessToken = accessToken;
            return this;
        }

        public Builder setText(String text) {
            shareData.text = text;
            return this;
        }

        public Builder setContent(String text) {
            return setText(text);
        }

        public Builder setImageUrl(String imageUrl) {
            shareData.imageUrl = imageUrl;
            return this;
        }

        public Builder setImage(String imageUrl) {
            return setImageUrl(imageUrl);
        }

        public SinaWeiboShareData build() {
            return shareData;
        }
    }

    public static final Parcelable.Creator<SinaWeiboShareData> CREATOR = new Parcelable.Creator<SinaWeiboShareData>() {
        @Override
        public SinaWeiboShareData createFromParcel(Parcel source) {
            return new SinaWeiboShareData(source);
        }

        @Override
        public SinaWeiboShareData[] newArray(int size) {
            return new SinaWeiboShareData[size];
        }
    };
}

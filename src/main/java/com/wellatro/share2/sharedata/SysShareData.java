package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

/**
 * Text handed to the system share sheet, under chooserTitle.
 */
public class SysShareData extends BaseShareData {
    public String title;
    public String content;
    public String chooserTitle;

    public SysShareData(YdShareDataType dataType) {
        super(dataType);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public SysShareData(Parcel in) {
        super(in);
        title = in.readString();
        content = in.readString();
        chooserTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(chooserTitle);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getChooserTitle() {
        return chooserTitle;
    }

    /**
     * Fills a new SysShareData; build() returns it.
     */
    public static class Builder {
        public final SysShareData shareData;

        public Builder(YdShareDataType dataType) {
            shareData = new SysShareData(dataType);
        }

        public Builder setTitle(String value) {
            shareData.title = value;
            return this;
        }

        public Builder setContent(String value) {
            shareData.content = value;
            return this;
        }

        public Builder setDialogTitle(String value) {
            shareData.chooserTitle = value;
            return this;
        }


        public SysShareData build() {
            return shareData;
        }
    }

    public static final Parcelable.Creator<SysShareData> CREATOR = new Parcelable.Creator<SysShareData>() {
        @Override
        public SysShareData createFromParcel(Parcel source) {
            return new SysShareData(source);
        }

        @Override
        public SysShareData[] newArray(int size) {
            return new SysShareData[size];
        }
    };
}

/*
 * Holds title, content and link for a XinMeiTong share, built through Builder's chained setters
 * and written to and read from an Android Parcel in matching order.
 */
package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

public class XinMeiTongShareData extends BaseShareData {

    public String title;
    public String content;
    public String link;

    //getter
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public XinMeiTongShareData(YdShareDataType dataType) {
        super(dataType);
    }

    /**
     * Must read title, content, link in the same order writeToParcel writes them, after the base
     * class's own fields; changing one side alone shifts every value.
     */
    public XinMeiTongShareData(Parcel in) {
        super(in);
        title = in.readString();
        content = in.readString();
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(link);
    }

    /**
     * Each setter writes straight into the one instance it created, and build returns that same
     * instance every time, so later setter calls still change it.
     */
    public static final class Builder {
        public final XinMeiTongShareData shareData;

        public Builder(YdShareDataType dataType) {
            shareData = new XinMeiTongShareData(dataType);
        }

        public Builder setTitle(String title) {
            shareData.title = title;
            return this;
        }

        public Builder setContent(String content) {
            shareData.content = content;
            return this;
        }

        public Builder setLink(String link) {
            shareData.link = link;
            return this;
        }

        public XinMeiTongShareData build() {
            return shareData;
        }
    }

    /**
     * Framework entry point for recreating instances; arrays from newArray start with all elements
     * null.
     */
    public static final Parcelable.Creator<XinMeiTongShareData> CREATOR = new Parcelable.Creator<XinMeiTongShareData>() {
        @Override
        public XinMeiTongShareData createFromParcel(Parcel source) {
            return new XinMeiTongShareData(source);
        }

        @Override
        public XinMeiTongShareData[] newArray(int size) {
            return new XinMeiTongShareData[size];
        }
    };
}

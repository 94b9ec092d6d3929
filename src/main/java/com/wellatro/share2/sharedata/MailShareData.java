package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

/**
 * Subject and body of a mail.
 */
public class MailShareData extends BaseShareData {
    public String subject;
    public String body;

    public MailShareData(YdShareDataType dataType) {
        super(dataType);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public MailShareData(Parcel in) {
        super(in);
        subject = in.readString();
        body = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(subject);
        dest.writeString(body);
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    /**
     * Fills a new MailShareData; build() returns it.
     */
    public static class Builder {
        public final MailShareData shareData;

        public Builder(YdShareDataType dataType) {
            shareData = new MailShareData(dataType);
        }

        public Builder setSubject(String value) {
            shareData.subject = value;
            return this;
        }

        public Builder setContent(String value) {
            shareData.body = value;
            return this;
        }


        public MailShareData build() {
            return shareData;
        }
    }

    public static final Parcelable.Creator<MailShareData> CREATOR = new Parcelable.Creator<MailShareData>() {
        @Override
        public MailShareData createFromParcel(Parcel source) {
            return new MailShareData(source);
        }

        @Override
        public MailShareData[] newArray(int size) {
            return new MailShareData[size];
        }
    };
}

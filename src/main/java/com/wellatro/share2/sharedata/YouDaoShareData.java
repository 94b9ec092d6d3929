/*
 * Carries title and content for a YouDao share across Android Parcels; it is built only from a
 * Parcel, after the base class reads its fields.
 */
package com.wellatro.share2.sharedata;

import android.os.Parcel;
import android.os.Parcelable;

public class YouDaoShareData extends BaseShareData {
    /**
     * Title then content, the same order writeToParcel writes them.
     */
    public YouDaoShareData(Parcel in) {
        super(in);
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(content);
    }

    public static final Parcelable.Creator<YouDaoShareData> CREATOR = new Parcelable.Creator<YouDaoShareData>() {
        @Override
        public YouDaoShareData createFromParcel(Parcel source) {
            return new YouDaoShareData(source);
        }

        @Override
        public YouDaoShareData[] newArray(int size) {
            return new YouDaoShareData[size];
        }
    };

    public String title;
    public String content;
}

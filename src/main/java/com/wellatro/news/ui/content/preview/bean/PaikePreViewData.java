/*
 * Holds a media type and URL, plus an optional extra string, as a Parcelable. These items travel
 * in the preview screen's "data_list" extra and come back as "delete_data". fromJson builds them
 * from JSON objects.
 */
package com.wellatro.news.ui.content.preview.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class PaikePreViewData implements Parcelable {

    public String type;
    public String url;
    public String extraInfo;

    public PaikePreViewData(String type, String url) {
        this.type = type;
        this.url = url;
    }

    /**
     * Returns null for null input or for any type other than "video" or "image". A missing "url"
     * becomes the empty string through optString. extraInfo is left null.
     */
    public static PaikePreViewData fromJson(JSONObject jsonObject){
        if(jsonObject == null){
            return null;
        }
        String type = jsonObject.optString("type");
        String url = jsonObject.optString("url");
        if(TextUtils.equals(type,"video")){
            return new PaikePreViewData("video",url);
        }else if(TextUtils.equals(type,"image")){
            return new PaikePreViewData("image",url);
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (type, url, extraInfo) must match the read order in the Parcel
        // constructor. Changing one order without the other would swap field values.
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(extraInfo);
    }

    public static final Creator<PaikePreViewData> CREATOR = new Creator<PaikePreViewData>() {
        @Override
        public PaikePreViewData createFromParcel(Parcel source) {
            return new PaikePreViewData(source);
        }

        @Override
        public PaikePreViewData[] newArray(int size) {
            return new PaikePreViewData[size];
        }
    };

    public PaikePreViewData(Parcel in) {
        this.type = in.readString();
        this.url = in.readString();
        this.extraInfo = in.readString();
    }
}

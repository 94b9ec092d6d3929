/*
 * Carries a deep-link url and action between components as a Parcelable. The Parcel constructor
 * and writeToParcel must keep the same field order. A static helper parses a JSON string
 * leniently.
 */
package com.wellatro.news.deeplink;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import org.json.JSONObject;

public class DeepLinkActionData implements Parcelable {

    public String url;
    public String action;

    public DeepLinkActionData() {}

    /**
     * Fields are read back in the same order writeToParcel writes them, url then action; swapping
     * either side would swap the values.
     */
    public DeepLinkActionData(Parcel in) {
        url = in.readString();
        action = in.readString();
    }

    public static final Creator<DeepLinkActionData> CREATOR = new Creator<DeepLinkActionData>() {
        @Override
        public DeepLinkActionData createFromParcel(Parcel in) {
            return new DeepLinkActionData(in);
        }

        @Override
        public DeepLinkActionData[] newArray(int size) {
            return new DeepLinkActionData[size];
        }
    };

    /**
     * Any exception thrown while parsing is swallowed, so malformed text yields null instead of an
     * exception; callers must null-check the result.
     */
    @Nullable
    public static JSONObject toJsonObject(String jsonString) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (Exception e) {
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(action);
    }
}

/*
 * Immutable Parcelable location record with an id, latitude and longitude, a city name, a place
 * name and a street address. writeToParcel writes id, latitude, longitude, cityName, locationName,
 * address, and the Parcel constructor reads the same sequence. Changing either side alone shifts
 * every later field. PublishVideoInfo rebuilds it through this Parcel constructor when reading its
 * own parcel.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class LocationInfo implements Parcelable {
    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        public LocationInfo createFromParcel(Parcel source) {
            return new LocationInfo(source);
        }

        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
    public final String address;
    public final String cityName;
    public final String id;
    /**
     * Coordinates are stored as doubles and written with writeDouble, so no precision is lost
     * across the Parcel.
     */
    public final double latitude;
    public final String locationName;
    public final double longitude;

    /**
     * The coordinates come before the city and place names here, matching the parcel order.
     */
    public LocationInfo(String id, double latitude, double longitude, String cityName, String locationName, String address) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
        this.locationName = locationName;
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getId() {
        return this.id;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public String getLocationName() {
        return this.locationName;
    }

    public double getLongitude() {
        return this.longitude;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.cityName);
        dest.writeString(this.locationName);
        dest.writeString(this.address);
    }

    public LocationInfo(Parcel in) {
        this.id = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.cityName = in.readString();
        this.locationName = in.readString();
        this.address = in.readString();
    }


}

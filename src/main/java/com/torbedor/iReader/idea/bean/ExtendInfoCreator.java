/*
 * Rebuilds ExtendInfo objects from a Parcel and allocates ExtendInfo arrays for Android Parcelable
 * unmarshalling.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendInfoCreator implements Parcelable.Creator {
	public ExtendInfo createFromParcel(Parcel in) {
		return new ExtendInfo(in);
	}
	public ExtendInfo[] newArray(int size) {
		return new ExtendInfo[size];
	}
}

/*
 * Parcelable factory for channels. It rebuilds each channel through the parcel constructor and
 * returns null-filled arrays of the requested size.
 */
package com.torbedor.iReader.bookLibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChannelCreator implements Parcelable.Creator<Channel> {
	
	@Override
	public Channel createFromParcel(Parcel in) {
		return new Channel(in);
	}

	@Override
	public Channel[] newArray(int size) {
		return new Channel[size];
	}
}

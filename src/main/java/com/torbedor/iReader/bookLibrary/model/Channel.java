/*
 * Holds one channel's name, id, URL, flags and ordering values. It can be cloned and sent between
 * Android components as a Parcelable. The write method and the parcel constructor must keep the
 * same field order and types.
 */
package com.torbedor.iReader.bookLibrary.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.torbedor.iReader.ui.fragment.base.FragmentRecord;

public class Channel implements Parcelable, Cloneable {

	public final static String NAME = "name";
	public final static String ID = "id";
	public final static String URL = "url";
	public final static String IS_EDIT = "isEdit";
	public final static String PREFERENCE = "preferenceKey";
	public final static String SORT_INDEX = "sortIndex";
	public final static String SHOW_NEW_ICON = "showNewIcon";
	public final static String ISNATIVE = "isNative";

	public String name;
	public String id;
	public String url;
	public boolean isEditable;
	public int preference;
	public int sortIndex;
	public boolean showNewIcon;
	public boolean isNative;

	/**
	 * Not written to the parcel, so a channel rebuilt from one has this set to null.
	 */
	public FragmentRecord mFragmentClient;

	public Channel() {
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy, so the copy shares the same fragment record
		// reference.
		return (Channel) super.clone();
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Channel) {
			// Equality rests on id alone, so channels with equal ids but other differing fields
			// are equal. A null id on the argument raises NullPointerException.
			return ((Channel) o).id.equals(this.id);
		}
		return false;
	}

	public static final Parcelable.Creator<Channel> CREATOR = new ChannelCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order is id, name, url, two flag bytes, sortIndex, preference, then isNative.
		// The parcel constructor reads in exactly this order, so a change here needs the same
		// change there.
		out.writeString(id);
		out.writeString(name);
		out.writeString(url);
		out.writeByte((byte) (isEditable ? 1 : 0));
		out.writeByte((byte) (showNewIcon ? 1 : 0));
		out.writeInt(sortIndex);
		out.writeInt(preference);
		// isNative is written as a full int rather than a byte, and it is read back with readInt.
		out.writeInt((isNative ? 1 : 0));
	}

	public Channel(Parcel in) {
		id = in.readString();
		name = in.readString();
		url = in.readString();
		isEditable = in.readByte() != 0;
		showNewIcon = in.readByte() != 0;
		sortIndex = in.readInt();
		preference = in.readInt();
		// Only 1 reads back as true, which matches the 1 or 0 written by writeToParcel.
		isNative = in.readInt() == 1 ? true : false;
	}
}

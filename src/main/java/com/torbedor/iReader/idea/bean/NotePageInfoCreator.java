/*
 * Rebuilds NotePageInfo objects from a Parcel and allocates NotePageInfo arrays for Android
 * Parcelable unmarshalling.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

final public class NotePageInfoCreator implements Parcelable.Creator {
    public NotePageInfo createFromParcel(Parcel in) {

        return new NotePageInfo(in);
    }

    public NotePageInfo[] newArray(int size) {

        return new NotePageInfo[size];
    }
}

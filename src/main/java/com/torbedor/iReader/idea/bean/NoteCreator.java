/*
 * Rebuilds Note objects from a Parcel and allocates Note arrays for Android Parcelable
 * unmarshalling.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class NoteCreator implements Parcelable.Creator {
    public Note createFromParcel(Parcel in) {

        return new Note(in);
    }

    public Note[] newArray(int size) {

        return new Note[size];
    }
}

/*
 * Rebuilds NoteCircle objects from a Parcel and allocates NoteCircle arrays for Android Parcelable
 * unmarshalling.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class NoteCircleCreator implements Parcelable.Creator {
    public NoteCircle createFromParcel(Parcel in) {

        return new NoteCircle(in);
    }

    public NoteCircle[] newArray(int size) {

        return new NoteCircle[size];
    }
}

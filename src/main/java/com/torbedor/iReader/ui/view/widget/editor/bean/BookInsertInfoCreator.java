package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds BookInsertInfo through its Parcel constructor; newArray serves typed arrays.
 */
public final class BookInsertInfoCreator implements Parcelable.Creator<BookInsertInfo> {
    public BookInsertInfo createFromParcel(Parcel source) {return new BookInsertInfo(source);}

    public BookInsertInfo[] newArray(int size) {return new BookInsertInfo[size];}
}

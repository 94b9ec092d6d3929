package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ImgInsertInfo through its Parcel constructor; newArray serves typed arrays.
 */
public final class ImgInsertInfoCreator implements Parcelable.Creator<ImgInsertInfo> {
    public ImgInsertInfo createFromParcel(Parcel source) {return new ImgInsertInfo(source);}

    public ImgInsertInfo[] newArray(int size) {return new ImgInsertInfo[size];}
}

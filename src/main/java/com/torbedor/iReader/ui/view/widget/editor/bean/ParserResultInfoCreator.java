package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ParserResultInfo through its Parcel constructor; newArray serves typed arrays.
 */
public final class ParserResultInfoCreator implements Parcelable.Creator<ParserResultInfo> {
    public ParserResultInfo createFromParcel(Parcel source) {return new ParserResultInfo(source);}

    public ParserResultInfo[] newArray(int size) {return new ParserResultInfo[size];}
}

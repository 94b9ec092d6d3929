package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds EmotInfo through its Parcel constructor; newArray serves typed arrays.
 */
public final class EmotInfoCreator implements Parcelable.Creator<EmotInfo> {
    public EmotInfo createFromParcel(Parcel source) {return new EmotInfo(source);}

    public EmotInfo[] newArray(int size) {return new EmotInfo[size];}
}

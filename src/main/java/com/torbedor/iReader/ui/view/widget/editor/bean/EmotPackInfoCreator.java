package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds EmotPackInfo through its Parcel constructor; newArray serves typed arrays.
 */
public final class EmotPackInfoCreator implements Parcelable.Creator<EmotPackInfo> {
    public EmotPackInfo createFromParcel(Parcel source) {return new EmotPackInfo(source);}

    public EmotPackInfo[] newArray(int size) {return new EmotPackInfo[size];}
}

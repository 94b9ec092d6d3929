/*
 * Parcelable.Creator that rebuilds BookExtraInfo objects from a Parcel through BookExtraInfo's
 * Parcel constructor, and makes typed arrays whose slots start out null.
 */
package com.torbedor.iReader.plugin.search;

import android.os.Parcel;
import android.os.Parcelable;

public final class BookExtraInfoCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int size) {
        return createInfoArray(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createInfo(source);
    }

    public BookExtraInfo createInfo(Parcel source) {
        return new BookExtraInfo(source);
    }

    public BookExtraInfo[] createInfoArray(int size) {
        return new BookExtraInfo[size];
    }

}

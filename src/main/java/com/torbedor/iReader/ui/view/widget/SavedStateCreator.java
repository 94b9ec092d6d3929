/*
 * Parcelable.Creator that rebuilds CirclePageIndicator.SavedState objects: createFromParcel hands
 * the parcel to the SavedState constructor, and newArray allocates an array of the requested size.
 */
package com.torbedor.iReader.ui.view.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator<CirclePageIndicator.SavedState> {

	@Override
	public CirclePageIndicator.SavedState createFromParcel(Parcel in) {
		return new CirclePageIndicator.SavedState(in);
	}

	@Override
	public CirclePageIndicator.SavedState[] newArray(int size) {
		return new CirclePageIndicator.SavedState[size];
	}
}

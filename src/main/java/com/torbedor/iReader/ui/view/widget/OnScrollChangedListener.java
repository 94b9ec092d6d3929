package com.torbedor.iReader.ui.view.widget;

/**
 * Told when a store page ({@link ILibraryTabLinkageItem}) scrolls: deltaY is the change since the
 * last call, offsetY the distance since the gesture started; both -1 ask to open the header.
 */
public interface OnScrollChangedListener {

    void onScrollChanged(ILibraryTabLinkageItem view, int deltaY, int offsetY);
}

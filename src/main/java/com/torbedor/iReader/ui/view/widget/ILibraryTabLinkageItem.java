package com.torbedor.iReader.ui.view.widget;

/**
 * A scrolling page of the book store whose scroll drives the store's collapsing header (see
 * BookLibraryFragment): it reports its own scroll offset and tells a listener when it scrolls.
 */
public interface ILibraryTabLinkageItem {

    /** The page's vertical scroll offset in pixels. */
    int getCustomScrollY();

    void setOnScrollChangedListener(OnScrollChangedListener listener);
}

package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * A pop-up window of the book store that {@link CityWindowManager} shows and dismisses by its
 * window type (one window per type).
 */
public abstract class CommonWindow {

    /** Puts the window on screen. */
    public abstract void show();

    /** Takes the window off the screen. */
    public abstract void dismiss();
}

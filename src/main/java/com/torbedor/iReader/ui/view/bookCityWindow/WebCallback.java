package com.torbedor.iReader.ui.view.bookCityWindow;

/** Told by {@link CityWindowManager} that a store window's web page changed its state (1, or TYPE_SHOW with its title). */
public interface WebCallback {

    void onWebEvent(String title, int state);
}

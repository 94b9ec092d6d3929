package com.torbedor.iReader.ui.view.bookCityWindow;

/** Told by {@link CityWindowManager} that a store window asks to be closed. */
public interface CloseCallback {

    void onClose(String title);
}

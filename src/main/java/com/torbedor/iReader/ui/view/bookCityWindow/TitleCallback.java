package com.torbedor.iReader.ui.view.bookCityWindow;

/** Told by {@link CityWindowManager} that the text (title) a store window sends. */
public interface TitleCallback {

    void onText(String title);
}

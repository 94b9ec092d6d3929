package com.torbedor.iReader.ui.view.bookCityWindow;

/** Told by {@link CityWindowManager} that a store window asks for an action (JSON command). */
public interface ActionCallback {

    void onAction(String actionJson);
}

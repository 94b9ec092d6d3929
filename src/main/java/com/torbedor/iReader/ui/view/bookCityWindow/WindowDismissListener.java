package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * Told when a book-city window (for example the shelf's add-book window) has closed.
 */
public interface WindowDismissListener {

    void onDismiss();
}

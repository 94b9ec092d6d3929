package com.torbedor.iReader.View.box.listener;

import android.view.View;

/**
 * Hears a click on a row of a menu list. The row's tag is its
 * {@link com.torbedor.iReader.View.box.Aliquot}.
 */
public interface ListenerSlideText {

    void onSlideClick(View view);
}

package com.torbedor.iReader.View.box.listener;

/**
 * A view that darkens what it shows while the reader is in night mode and is told when the mode
 * changes.
 */
public interface NightShadowListener {

    /** Follows the current night mode, fading the shade in or out when animate is true. */
    void changeNightMode(boolean animate);
}

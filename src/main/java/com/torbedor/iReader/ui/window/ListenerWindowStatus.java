package com.torbedor.iReader.ui.window;

/**
 * Told when a reader window (menu, panel) with the given id opens or has closed.
 */
public interface ListenerWindowStatus {

    void onOpened(int windowId);

    void onClosed(int windowId);
}

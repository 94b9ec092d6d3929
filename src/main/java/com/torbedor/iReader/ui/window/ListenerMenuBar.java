package com.torbedor.iReader.ui.window;

/**
 * Told when a button of a reading menu bar is tapped: the window's id, the button's type (its
 * tag), and where (x, y) the menu that it opens should appear.
 */
public interface ListenerMenuBar {

    void onMenuBar(int windowId, int type, int x, int y);
}

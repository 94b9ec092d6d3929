package com.torbedor.iReader.ui.window;

/**
 * Shows and hides the reader's windows (menus, panels) by id over a screen.
 */
public interface IWindowControl {

    void show(int id, WindowBase window);

    void dissmiss(int id);

    boolean isShowing(int id);

    boolean hasShowWindow();
}

package com.torbedor.iReader.cartoon.view;

/**
 * A double tap on a comic page, at view coordinates (x, y) (the page zooms there).
 */
public interface TapListener {
    void onDoubleTap(int x, int y);
}

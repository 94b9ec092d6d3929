package com.torbedor.iReader.app;

/**
 * The shelf's selection mode: 0 normal, 1 while books are being selected (opening a book then
 * skips its transition).
 */
public class BookSelectionManager {

    private static volatile int sMode;

    public static int getMode() {
        return sMode;
    }

    public static void setMode(int mode) {
        sMode = mode;
    }
}

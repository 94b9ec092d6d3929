/*
 * Dismisses the menu dialog held by an IconSlideListener, which posts this runnable 100 ms after a
 * slide item is clicked.
 */
package com.torbedor.iReader.setting.ui;

public class DismissDialogRunnable implements Runnable {
    public final IconSlideListener listener;

    public DismissDialogRunnable(IconSlideListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.dismiss();
    }
}

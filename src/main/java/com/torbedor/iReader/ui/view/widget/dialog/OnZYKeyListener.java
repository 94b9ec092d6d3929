package com.torbedor.iReader.ui.view.widget.dialog;

import android.view.KeyEvent;

/**
 * Sees the key events of a {@link ZYDialog} before the dialog does; returns true when it handled
 * the event.
 */
public interface OnZYKeyListener {

    boolean onKeyCallback(ZYDialog dialog, int keyCode, KeyEvent event);
}

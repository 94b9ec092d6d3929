package com.torbedor.iReader.ui.window;

/**
 * The brightness panel's changes: the system-brightness switch, the slider's value, and whether
 * the slider is being touched.
 */
public interface ListenerBright {

    void onSwitchSys(boolean enabled);

    void onProgress(double value);

    void onTouch(boolean isDown);
}

package com.torbedor.iReader.View.box.listener;

/**
 * Hears the user turn a {@link com.torbedor.iReader.View.box.Line_SwitchCompat} on or off.
 */
public interface ListenerSwitch {

    void onChange(boolean open);
}

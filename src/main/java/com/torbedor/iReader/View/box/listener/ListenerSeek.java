package com.torbedor.iReader.View.box.listener;

import android.view.View;

/**
 * Hears a {@link com.torbedor.iReader.View.box.Line_SeekBar}. Implement what is needed: the
 * progress value as it changes and whether the bar is touched, or the raw progress while dragging
 * (adjust) and where it was let go or stepped to (onSeek).
 */
public interface ListenerSeek {

    /** The progress value (between the bar's minimum and maximum) changed. */
    default void onProgressChanges(double value) {
    }

    /** The bar was pressed (true) or released (false). */
    default void onTouch(boolean isDown) {
    }

    /** Dragging: progress counted from the minimum, of max steps. */
    default void adjust(View view, int progress, int max) {
    }

    /** The bar was released or stepped by a button: progress counted from the minimum, of max. */
    default void onSeek(View view, int progress, int max) {
    }
}

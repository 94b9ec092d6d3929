/*
 * Reports the start and end of a drag on a PreferenceSeekBar to its tracking listener: ACTION_DOWN
 * sends true, ACTION_UP sends false, and other actions are ignored.
 */
package com.torbedor.iReader.setting.ui;

import android.view.MotionEvent;
import android.view.View;

public class SeekBarTouchListener implements View.OnTouchListener {
    public final PreferenceSeekBar bar;

    public SeekBarTouchListener(PreferenceSeekBar bar) {
        this.bar = bar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (PreferenceSeekBar.getTrackingListener(bar) != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                PreferenceSeekBar.getTrackingListener(bar).onTracking(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                PreferenceSeekBar.getTrackingListener(bar).onTracking(false);
            }
        }
        // Returning false leaves the event unconsumed, so the seek bar still handles the touch
        // itself.
        return false;
    }
}

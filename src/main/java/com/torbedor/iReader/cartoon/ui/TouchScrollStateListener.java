/*
 * Tells the page tracker whether fingers are down on the reader. An extra finger touching marks
 * the touch as not released, and any finger lifting or a cancel marks it as released.
 */
package com.torbedor.iReader.cartoon.ui;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

public class TouchScrollStateListener implements View.OnTouchListener {
    public final ActivityCartoon cartoon;

    public TouchScrollStateListener(ActivityCartoon cartoon) {
        this.cartoon = cartoon;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean bool = false;
        // The masked action strips the pointer index, so ACTION_POINTER_DOWN matches for any extra
        // finger.
        switch (MotionEventCompat.getActionMasked(event)) {

            case MotionEvent.ACTION_POINTER_DOWN:
                ActivityCartoon.getPageTracker(cartoon).setTouchReleased(false);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                ActivityCartoon.getPageTracker(cartoon).setTouchReleased(true);
                break;

        }

        // Returning false leaves the touch unconsumed, so the view still receives and handles
        // every event.
        return bool;
    }
}

/*
 * Forwards up and move touch events to the shelf's drag handling, but only while a drag view
 * exists and is shown.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.MotionEvent;

import unnamed.TouchEventListener;

public class ShelfTouchListener implements TouchEventListener {
    public final ViewGridBookShelf shelf;

    public ShelfTouchListener(ViewGridBookShelf gridBookShelf) {
        shelf = gridBookShelf;
    }
    @Override
    public void onTouchEvent(int eventType, MotionEvent event, float touchSlop, long touchTime) {
        switch (eventType) {
            case MotionEvent.ACTION_UP:
                if (this.shelf.dragView != null && this.shelf.dragView.isShown()) {
                    // On release, the slop and touch time are passed so the shelf can judge how
                    // the drag ended.
                    this.shelf.onDragRelease(event, touchSlop, touchTime);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.shelf.dragView != null && this.shelf.dragView.isShown()) {
                    this.shelf.onDragMove(event);
                }
                // Other event types, and events with no visible drag view, are ignored.
                break;
        }
    }
}

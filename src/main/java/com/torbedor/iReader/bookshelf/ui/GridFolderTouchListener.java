/*
 * Routes touch actions on the folder grid to ViewGridFolder's static handlers: move goes to
 * onTouchMove and up goes to onTouchUp with the event.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.MotionEvent;

import unnamed.MotionEventListener;

public class GridFolderTouchListener implements MotionEventListener {
    public final ViewGridFolder folder;

    public GridFolderTouchListener(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onMotionEvent(int i, MotionEvent motionEvent) {
        switch (i) {
            // Down and other actions are ignored.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                ViewGridFolder.onTouchMove(folder);
                break;
            case MotionEvent.ACTION_UP:
                // Only the up action passes the MotionEvent on.
                ViewGridFolder.onTouchUp(folder, motionEvent);
                break;
            default:
                break;
        }
    }
}

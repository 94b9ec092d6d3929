package com.torbedor.iReader.bookshelf.ui;

import android.view.MotionEvent;

import unnamed.DragEventListener;

public class GridShelfDragListener implements DragEventListener{
    public final ViewGridBookShelf shelf;

    public GridShelfDragListener(ViewGridBookShelf gridBookShelf){
        shelf = gridBookShelf;
    }
    @Override
    public void onDragEvent(int state, MotionEvent e) {
        // State 1 starts a drag with the event and state 2 ends it; other states are ignored.
        switch (state) {
            case 1:
                ViewGridBookShelf.handleDragStart(this.shelf, e);
                break;

            case 2:
                ViewGridBookShelf.handleDragEnd(this.shelf);
                break;
        }
    }
}

/*
 * Runs once, just before the next draw of a folder grid, to restore a scroll or drag position. The
 * target position is first clamped into the range of rows currently visible, then passed to
 * restorePosition together with the stored position.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

public class FolderScrollRestorer implements ViewTreeObserver.OnPreDrawListener {

    public final ViewTreeObserver observer;
    public final int position;
    public final ViewGridFolder folder;

    public FolderScrollRestorer(ViewGridFolder folder, ViewTreeObserver observer, int position) {
        this.folder = folder;
        this.observer = observer;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first, so it fires only on this one pre-draw pass.
        observer.removeOnPreDrawListener(this);

        // keep the target position inside the visible range
        if (folder.targetPosition > folder.getLastVisiblePosition()) {
            folder.targetPosition = folder.getLastVisiblePosition();
        } else if (folder.targetPosition < folder.getFirstVisiblePosition()) {
            folder.targetPosition = folder.getFirstVisiblePosition();
        }

        folder.restorePosition(folder.targetPosition, position);
        return true;
    }
}

package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

/**
 * One-shot pre-draw hook: only the first draw after it is registered is handled.
 */
public class PreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener {

    public final BookShelfFragment fragment;

    public final ViewTreeObserver observer;

    public PreDrawOnceListener(BookShelfFragment fragment, ViewTreeObserver observer) {
        this.fragment = fragment;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        // Removes itself first so later frames never run this again. An observer taken before the
        // grid was attached is merged into the window's on attach and is dead by now.
        ViewTreeObserver live = observer.isAlive() ? observer
                : BookShelfFragment.getShelfGridView(fragment).getViewTreeObserver();
        live.removeOnPreDrawListener(this);
        BookShelfFragment.getShelfGridView(fragment).isFirstDraw = false;
        if (BookShelfFragment.getShelfHeaderView(fragment) != null) {
            BookShelfFragment.getShelfHeaderView(fragment).updateState(2);
        }

        // Returning true lets this frame draw as normal.
        return true;
    }
}

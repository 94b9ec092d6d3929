/*
 * One-shot pre-draw hook: on the first pre-draw it unregisters itself from the stored observer. It
 * then posts a ChannelManagerRunnable 20 ms later on the fragment's handler to clear the animating
 * flag.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.ViewTreeObserver;

public class ChannelPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ChannelManagerRefreshRunnable owner;
    public final ViewTreeObserver observer;

    public ChannelPreDrawListener(ChannelManagerRefreshRunnable owner, ViewTreeObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        observer.removeOnPreDrawListener(this);
        owner.listener.fragment.getHandler().postDelayed(new ChannelManagerRunnable(this), 20);
        // Returning true lets the current draw pass go ahead.
        return true;
    }
}

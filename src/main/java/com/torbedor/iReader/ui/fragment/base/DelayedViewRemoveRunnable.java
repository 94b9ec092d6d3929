/*
 * Flags the listener's container as removing, then removes the listener's view during layout;
 * ViewRemoveAnimListener posts it 80 ms after an animation ends.
 */
package com.torbedor.iReader.ui.fragment.base;

public class DelayedViewRemoveRunnable implements Runnable{

    public final ViewRemoveAnimListener animListener;

    public DelayedViewRemoveRunnable(ViewRemoveAnimListener animListener) {
        this.animListener = animListener;
    }

    @Override
    public void run() {
        animListener.container.setRemoving( true );
        animListener.container.removeViewInLayout( animListener.view );
    }
}

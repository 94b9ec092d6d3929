/*
 * A deferred step, posted by MagazineAnimationListener, that calls OnTouchCallBack on the magazine
 * view's current touch listener.
 */
package com.torbedor.iReader.ui.extension.view;

public class MagazineTouchCallRunnable implements Runnable {

    public final MagazineAnimationListener listener;

    public MagazineTouchCallRunnable(MagazineAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MagazineView.getTouchListener(listener.owner.magazineView).OnTouchCallBack();
    }
}

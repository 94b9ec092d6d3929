/*
 * Clears the channel manager fragment's animating flag, reaching the fragment through the pre-draw
 * listener, its refresh runnable and that runnable's animator listener.
 */
package com.torbedor.iReader.ui.fragment;

public class ChannelManagerRunnable implements Runnable {
    public final ChannelPreDrawListener holder;

    public ChannelManagerRunnable(ChannelPreDrawListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ChannelManagerFragment.setAnimating(holder.owner.listener.fragment, false);
    }
}

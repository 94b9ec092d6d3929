/*
 * Finishes a channel move after its animation ends. It removes the channel at the recorded
 * position from one adapter, appends it to the other, refreshes both adapters and clears the
 * grid's animating flag. It then registers a ChannelPreDrawListener on the grid's view tree
 * observer for the next draw.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.ViewTreeObserver;

public class ChannelManagerRefreshRunnable implements Runnable {

    public final ChannelManagerEditAnimatorListener listener;

    public ChannelManagerRefreshRunnable(ChannelManagerEditAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // When toSelected is true, the channel moves from the selected adapter to the unselected
        // one; when it is false, it moves the other way.
        if (listener.toSelected) {
            ChannelManagerFragment.getSelectedAdapter(listener.fragment).removeChannel(listener.position);
            ChannelManagerFragment.getUnselectedAdapter(listener.fragment).addChannel(listener.channel);
        } else {
            ChannelManagerFragment.getUnselectedAdapter(listener.fragment).removeChannel(listener.position);
            ChannelManagerFragment.getSelectedAdapter(listener.fragment).addChannel(listener.channel);
        }

        ChannelManagerFragment.getSelectedAdapter(listener.fragment).notifyDataSetChanged();
        ChannelManagerFragment.getUnselectedAdapter(listener.fragment).notifyDataSetChanged();
        ChannelManagerFragment.getGridView(listener.fragment).setAnimationRunning(false);
        final ViewTreeObserver vto = ChannelManagerFragment.getGridView(listener.fragment).getViewTreeObserver();
        vto.addOnPreDrawListener(new ChannelPreDrawListener(this, vto));
    }

}

/*
 * Ties a channel move animation to the grid. When the animation starts, it marks the grid as
 * animating. When it ends, it posts a ChannelManagerRefreshRunnable, which moves the channel
 * between adapters and clears that flag.
 */
package com.torbedor.iReader.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torbedor.iReader.bookLibrary.model.Channel;

public class ChannelManagerEditAnimatorListener extends AnimatorListenerAdapter {

    public final ChannelManagerFragment fragment;
    /**
     * 是否是 ChannelManagerFragment#getSelectedAdapter 对应的 Channel
     */
    public final boolean toSelected;
    /**
     * position : ChannelManagerFragment#getSelectedAdapter 或 ChannelManagerFragment#getUnselectedAdapter 的 position
     *             具体根据 boolean toSelected 决定
     */
    public final int position;
    public final Channel channel;

    /**
     * channel is the channel being moved; the refresh removes the entry at position from the
     * adapter chosen by toSelected.
     */
    public ChannelManagerEditAnimatorListener(ChannelManagerFragment fragment, boolean toSelected, int position, Channel channel) {
        this.fragment = fragment;
        this.toSelected = toSelected;
        this.position = position;
        this.channel = channel;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ChannelManagerFragment.getGridView(fragment).setAnimationRunning(true);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // Posting the refresh defers the adapter changes until after this animation callback
        // returns.
        fragment.getHandler().post(new ChannelManagerRefreshRunnable(this));
    }
}

/*
 * Start and end hooks for the channel manager's animation. On start it marks the fragment as
 * animating and, when hardware layers are in use and the animation expands, puts the bottom view
 * on a hardware layer. On end it drops that layer and, 100 ms later, posts a ChannelLayoutRunnable
 * that settles the bottom view's final position.
 */
package com.torbedor.iReader.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ChannelAnimatorListener extends AnimatorListenerAdapter {
    public final ChannelManagerFragment fragment;
    public final boolean expanded;

    public ChannelAnimatorListener(ChannelManagerFragment fragment, boolean expanded) {
        this.fragment = fragment;
        this.expanded = expanded;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Uses the same condition as onAnimationStart, so the layer is cleared only when it was
        // set there.
        if (ChannelManagerFragment.useHardwareLayer(fragment) && expanded) {
            ChannelManagerFragment.getBottomView(fragment).setLayerType(View.LAYER_TYPE_NONE, null);
        }
        fragment.getHandler().postDelayed(new ChannelLayoutRunnable(this), 100);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (ChannelManagerFragment.useHardwareLayer(fragment) && expanded) {
            ChannelManagerFragment.getBottomView(fragment).setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        ChannelManagerFragment.setAnimating(fragment, true);
    }
}

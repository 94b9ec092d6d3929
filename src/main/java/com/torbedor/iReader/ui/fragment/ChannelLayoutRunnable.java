/*
 * Runs after the channel animation ends to fix the bottom view in place: its top margin becomes
 * the top view's current height and its translation is reset to zero. The layout offset thus takes
 * over from the animated offset.
 */
package com.torbedor.iReader.ui.fragment;

import android.widget.RelativeLayout;

public class ChannelLayoutRunnable implements Runnable {
    public final ChannelAnimatorListener listener;

    public ChannelLayoutRunnable(ChannelAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast requires the bottom view's layout params to be RelativeLayout params.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ChannelManagerFragment.getBottomView(listener.fragment).getLayoutParams();
        lp.topMargin = ChannelManagerFragment.getTopView(listener.fragment).getHeight();
        ChannelManagerFragment.getBottomView(listener.fragment).setLayoutParams(lp);
        ChannelManagerFragment.getBottomView(listener.fragment).setTranslationY(0);
    }
}

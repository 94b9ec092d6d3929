/*
 * Places the content layout below the title bar by setting its top margin to the bar's height. It
 * must run after the title bar is laid out, because getHeight returns 0 before that.
 */
package com.torbedor.iReader.ui.fragment;

import android.widget.RelativeLayout;

public class ChannelManagerLayoutRunnable implements Runnable {

    public final ChannelManagerFragment fragment;

    public ChannelManagerLayoutRunnable(ChannelManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) ChannelManagerFragment.getContentLayout(fragment).getLayoutParams();
        rLayoutParams.topMargin = ChannelManagerFragment.getTitleBar(fragment).getHeight();
        ChannelManagerFragment.getContentLayout(fragment).setLayoutParams(rLayoutParams);
    }

}

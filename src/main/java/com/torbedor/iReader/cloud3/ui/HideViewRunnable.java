/*
 * Runnable that makes the fragment's overlay view invisible; INVISIBLE keeps its layout space,
 * unlike GONE.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

/**
 * 隐藏视图
 */
public class HideViewRunnable implements Runnable {

    public final CloudFragment fragment;

    public HideViewRunnable(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CloudFragment.getOverlayView(fragment).setVisibility(View.INVISIBLE);
    }
}

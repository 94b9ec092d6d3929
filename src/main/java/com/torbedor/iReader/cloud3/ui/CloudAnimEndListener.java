/*
 * Waits for the exit-edit animation to end, then posts a ResetLayoutRunnable to the application
 * handler. That runnable reads this listener's fragment and adapter to tear down the edit layout.
 */
package com.torbedor.iReader.cloud3.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torbedor.iReader.app.IreaderApplication;

/**
 * 退出编辑动画结束后的回调
 */
public class CloudAnimEndListener extends AnimatorListenerAdapter {

    public final CloudFragment fragment;
    public final CloudBookAdapter adapter;

    public CloudAnimEndListener(CloudFragment fragment, CloudBookAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Posting moves the reset into a later message on that handler, so it runs after this
        // callback returns.
        IreaderApplication.getInstance().getHandler().post(new ResetLayoutRunnable(this));
    }
}

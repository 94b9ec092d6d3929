/*
 * Animator callback that opens a book once its opening animation ends. The start, repeat and
 * cancel callbacks do nothing, so only onAnimationEnd triggers the open.
 */
package com.torbedor.iReader.cloud3.ui;

import android.animation.Animator;

import com.torbedor.iReader.cloud3.vo.CloudBookGroup;

import unnamed.BookOpener;

/**
 * 打开书籍的动画回调
 */
public class CloudAnimListener implements Animator.AnimatorListener {

    public final CloudFragment fragment;
    /**
     * Holds the book group handed to BookOpener, along with the fragment's activity, when the
     * animation ends.
     */
    public final CloudBookGroup listener;

    public CloudAnimListener(CloudFragment fragment, CloudBookGroup group) {
        this.fragment = fragment;
        listener = group;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BookOpener.openBook(listener, fragment.getActivity(), 4);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}

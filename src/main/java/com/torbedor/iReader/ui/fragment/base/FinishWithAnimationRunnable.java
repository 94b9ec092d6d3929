/*
 * Finishes the fragment with animation through its cover manager; BaseFragment.finish posts it to
 * the UI thread when a manager and handler exist.
 */
package com.torbedor.iReader.ui.fragment.base;

public class FinishWithAnimationRunnable implements Runnable{

    public final BaseFragment fragment;

    public FinishWithAnimationRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getCoverFragmentManager().finishFragmentWithAnimation(fragment);
    }

}

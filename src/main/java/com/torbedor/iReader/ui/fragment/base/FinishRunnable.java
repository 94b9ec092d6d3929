/*
 * Finishes the fragment through its cover manager without animation;
 * BaseFragment.finishWithoutAnimation posts it to the UI thread.
 */
package com.torbedor.iReader.ui.fragment.base;

public class FinishRunnable implements Runnable{

    public final BaseFragment fragment;

    public FinishRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getCoverFragmentManager().finishFragment(fragment);
    }

}

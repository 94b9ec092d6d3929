/*
 * Runs the web fragment's back handling and finishes the fragment without animation when that
 * handling does not consume the back press.
 */
package com.torbedor.iReader.ui.fragment;

public class WebFragmentBackTask implements Runnable {

    public final WebFragment fragment;

    public WebFragmentBackTask(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void run() {
        if (!fragment.onBackPress()) {
            fragment.finishWithoutAnimation();
        }
    }

}

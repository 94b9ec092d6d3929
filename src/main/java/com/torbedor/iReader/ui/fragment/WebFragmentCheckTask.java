/*
 * When run, asks the web fragment's scroll controller to check itself; the task does nothing if no
 * controller is set.
 */
package com.torbedor.iReader.ui.fragment;

public class WebFragmentCheckTask implements Runnable {

    public final WebFragment fragment;

    public WebFragmentCheckTask(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void run() {
        if (WebFragment.getScrollController(fragment) != null) {
            WebFragment.getScrollController(fragment).check();
        }
    }

}

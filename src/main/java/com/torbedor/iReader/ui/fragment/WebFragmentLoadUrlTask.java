/*
 * Opens the URL captured at construction in the web fragment when the task runs.
 */
package com.torbedor.iReader.ui.fragment;

public class WebFragmentLoadUrlTask implements Runnable {

    public final WebFragment fragment;
    public final String url;

    public WebFragmentLoadUrlTask(WebFragment webFragment, String urlStr) {
        this.fragment = webFragment;
        this.url = urlStr;
    }

    @Override
    public void run() {
        WebFragment.openUrl(fragment, url);
    }

}

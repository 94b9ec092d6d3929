/*
 * Runnable for shelf menu item 13 that builds a plugin page URL and opens it from the fragment's
 * activity.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.dync.PluginLauncher;

public class FeedbackGroupTask implements Runnable {

    public final ShelfItemMenuListener listener;

    public FeedbackGroupTask(ShelfItemMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        String url = PluginLauncher.getPluginUrlPrefix("pluginwebdiff_bookstore3");
        // The path goes on before the URL parameters are appended, so the parameters end up after
        // it.
        url += "/FeedBackGroupFragment";
        url = URL.appendURLParamNoSign(url);
        PluginLauncher.openPage(listener.fragment.getActivity(), url, null);
    }
}

/*
 * Runnable for shelf menu item 14 that adds fixed query parameters to the help-center URL through
 * Util.pinUrlParam, then opens the result as a plugin page, passing null and the flag true.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.tools.Util;

public class HelpCenterFeedbackTask implements Runnable {

    public final ShelfItemMenuListener listener;

    public HelpCenterFeedbackTask(ShelfItemMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        String url = Util.pinUrlParam(URL.URL_HELPER_CENTER, "pk=CLI_myFeedback&pca=mine");
        PluginLauncher.openPageWithFlag(listener.fragment.getActivity(), url, null, true);
    }
}

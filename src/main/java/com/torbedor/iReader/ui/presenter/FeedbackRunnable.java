/*
 * Deferred action that builds a plugin page URL, appends the feedback group fragment path and
 * opens it; openMyPost runs it after the login check.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.tools.Util;

public class FeedbackRunnable implements Runnable {
    public final MinePresenter presenter;

    public FeedbackRunnable(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        String url = Util.makePluginUrl("pluginwebdiff_mine");
        url += "/FeedBackGroupFragment";
        presenter.openUrl(url);
    }
}

/*
 * Opens the book list page in the attached view, with PluginRely's parameters appended to
 * URL_BOOKLIST; does nothing once the view has detached.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;

public class BookListTask implements Runnable {
    public final MinePresenter view;

    public BookListTask(MinePresenter view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!view.isViewAttached()) {
            return;
        }
        String s = PluginRely.appendURLParam(URL.URL_BOOKLIST);
        view.openUrl(s);
    }
}

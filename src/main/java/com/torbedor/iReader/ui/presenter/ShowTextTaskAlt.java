/*
 * Same as ShowTextTask: opens text as a URL through the presenter, but only while its view is
 * still attached.
 */
package com.torbedor.iReader.ui.presenter;

public class ShowTextTaskAlt implements Runnable {
    public final MinePresenter view;
    public final String text;

    public ShowTextTaskAlt(MinePresenter view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        if (!view.isViewAttached()) {
            return;
        }
        view.openUrl(text);
    }
}

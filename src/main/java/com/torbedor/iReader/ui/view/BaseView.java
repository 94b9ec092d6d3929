package com.torbedor.iReader.ui.view;

/**
 * The view side of the reader's MVP pairs: a screen that is given its presenter.
 */
public interface BaseView<P> {

    void setPresenter(P presenter);
}

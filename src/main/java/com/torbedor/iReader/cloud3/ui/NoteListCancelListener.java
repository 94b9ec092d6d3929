/*
 * Cancels loading when the progress dialog is dismissed. The delayed load runnable is removed if
 * it has not run yet, and any pending request is aborted and cleared; nothing happens once the
 * view is detached.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP;

public class NoteListCancelListener implements APP.CancelCallback {
    public final BookNoteListPresenter presenter;

    public NoteListCancelListener(BookNoteListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(Object data) {
        if (presenter.isViewAttached()) {
            presenter.getView().getHandler().removeCallbacks(presenter.loadRunnable);
            if (presenter.request != null) {
                presenter.request.cancelRequest();
                presenter.request = null;
            }
        }
    }
}

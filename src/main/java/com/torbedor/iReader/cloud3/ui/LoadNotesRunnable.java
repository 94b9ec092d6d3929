/*
 * Starts the note load for the presenter's book uuid and stores the returned request so
 * NoteListCancelListener can abort it.
 */
package com.torbedor.iReader.cloud3.ui;

import unnamed.CloudSyncManager;

public class LoadNotesRunnable implements Runnable {
    public final BookNoteListPresenter presenter;

    public LoadNotesRunnable(BookNoteListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.request =
                CloudSyncManager.getInstance().loadItemData(presenter.bookUuid, presenter.loadCallback);
    }
}

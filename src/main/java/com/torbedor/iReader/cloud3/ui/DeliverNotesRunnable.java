/*
 * Runs on the view's handler after a successful load. It takes the first result as the presenter's
 * note record, builds noteBook from it when the arguments supplied none, and passes the record to
 * the view.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.cloud3.vo.CloudBookmark;

import java.util.ArrayList;

public class DeliverNotesRunnable implements Runnable {
    public final NoteListLoadCallback callback;
    public final ArrayList notes;

    public DeliverNotesRunnable(NoteListLoadCallback callback, ArrayList notes) {
        this.callback = callback;
        this.notes = notes;
    }

    @Override
    public void run() {
        callback.presenter.bookNoteInfo = (CloudBookmark) notes.get(0);
        if (callback.presenter.noteBook == null) {
            callback.presenter.buildNoteBook();
        }
        callback.presenter.getView().setBookNoteInfo(callback.presenter.bookNoteInfo);
    }
}
